package com.telbevel.valberel.domain.remote.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * The device's licence record as the server keeps it. Stored locally as JSON by Preferences, and
 * read by isDeviceExpired(): active and paidVersion, expireDate for paid devices, and
 * currentCounter against freeCounter for free ones. id and currentCounter are not sent to the
 * server, so they have defaults.
 */
@Serializable
@Immutable
data class DeviceDomain(
    val id: Long = 0L,
    val deviceId: String,
    val appVersion: String,
    val activationDate: Instant,
    val countryCode: String,
    val duration: String,
    val expireDate: Instant,
    val freeCounter: Int,
    val active: Boolean,
    val paidVersion: Boolean,
    val lastOpenDateTime: Instant,
    val currentCounter: Int = 0
)
