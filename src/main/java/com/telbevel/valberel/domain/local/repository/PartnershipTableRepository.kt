/*
 * Declares a repository interface without any members.
 */
package com.telbevel.valberel.domain.local.repository

interface PartnershipTableRepository {
}
