/*
 * Wraps a device identifier string in its own type so Koin can inject it.
 */
package com.telbevel.valberel.di

data class DeviceId(val value: String)
