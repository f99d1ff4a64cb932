/*
 * Contract for reporting the host operating system as a name string.
 */
package com.telbevel.valberel

interface Platform {
    val platformName: String
}
