/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.telbevel.valberel.domain.local.repository

interface HawalaTransactionTableRepository {
}
