/*
 * Declares an item that carries a device identifier alongside a separate id.
 */
package com.telbevel.valberel.domain.service

interface DeviceIdItem {
    val deviceId: String
    val id: String
}
