/*
 * Maps remote DTOs to domain models, and maps one domain model back to its DTO. Timestamp strings
 * go through parseInstant, which adds a 'Z' when no offset is present and then calls
 * Instant.parse. The config mapping copies its fields unchanged.
 */
package com.telbevel.valberel.data.remote.mapper

import com.telbevel.valberel.data.remote.dto.ApplicationConfigDTO
import com.telbevel.valberel.data.remote.dto.DeviceDTO
import com.telbevel.valberel.data.remote.dto.GameCounterDTO
import com.telbevel.valberel.domain.local.model.GameCounterDomain
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
private fun parseInstant(value: String): Instant {
    // Strings without a timezone offset get a 'Z' appended so
    // kotlin.time.Instant can parse them.
    val needsZone = !value.endsWith("Z") && !value.contains("+") &&
            (!value.contains("-") || value.lastIndexOf('-') <= value.lastIndexOf('T'))
    // For yyyy-MM-ddTHH:mm:ss the last '-' comes before 'T', so 'Z' is appended. For
    // ...THH:mm:ss-05:00 the last '-' comes after 'T', so the string is parsed as is. Invalid text
    // makes Instant.parse throw.
    return Instant.parse(if (needsZone) "${value}Z" else value)
}

/**
 * Copies each field across, with no conversion or defaults.
 */
fun ApplicationConfigDTO.toApplicationConfigDomain(): ApplicationConfigDomain {
    return ApplicationConfigDomain(
        id = id,
        androidVersion = androidVersion,
        androidAppUrl = androidAppUrl,
        winVersion = winVersion,
        winAppUrl = winAppUrl,
        macVersion = macVersion,
        macAppUrl = macAppUrl,
        appMsg = appMsg,
        isActive = isActive,
        mobileNumber = mobileNumber,
        email = email,
    )
}

/**
 * A null duration becomes an empty string and a null currentCounter becomes 0. Any malformed
 * timestamp makes parseInstant throw.
 */
@OptIn(ExperimentalTime::class)
fun DeviceDTO.toDeviceDomain(): DeviceDomain {
    return DeviceDomain(
        id = this.id,
        deviceId = this.deviceId,
        appVersion = this.appVersion,
        activationDate = parseInstant(this.activationDate),
        countryCode = this.countryCode,
        duration = this.duration.orEmpty(),
        expireDate = parseInstant(this.expireDate),
        freeCounter = this.freeCounter,
        active = this.active,
        paidVersion = this.paidVersion,
        lastOpenDateTime = parseInstant(this.lastOpenDateTime),
        currentCounter = this.currentCounter ?: 0,
    )
}

/**
 * id and currentCounter are not passed. Instant.toString writes UTC text ending in 'Z', which
 * parseInstant reads back unchanged.
 */
@OptIn(ExperimentalTime::class)
fun DeviceDomain.toDeviceDTO(): DeviceDTO {
    return DeviceDTO(
        deviceId = this.deviceId,
        appVersion = this.appVersion,
        activationDate = this.activationDate.toString(),
        countryCode = this.countryCode,
        duration = this.duration,
        expireDate = this.expireDate.toString(),
        freeCounter = this.freeCounter,
        active = this.active,
        paidVersion = this.paidVersion,
        lastOpenDateTime = this.lastOpenDateTime.toString(),
    )
}

/**
 * Both timestamps go through parseInstant, so malformed text throws here.
 */
@OptIn(ExperimentalTime::class)
fun GameCounterDTO.toGameCounterDomain(): GameCounterDomain {
    return GameCounterDomain(
        id = this.id,
        counter = this.counter,
        deviceId = this.deviceId,
        createdAt = parseInstant(this.createdAt),
        updatedAt = parseInstant(this.updatedAt),
    )
}
