package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.Bazaar
import com.telbevel.valberel.domain.local.model.BazaarDomain

/**
 * Data-to-domain mapping, field for field.
 */
fun Bazaar.toDomain(): BazaarDomain {
    return BazaarDomain(
        bazaarID = this.bazaarID,
        bazaarName = this.bazaarName,
        bazaarDesc = this.bazaarDesc,
        bazaarDate = this.bazaarDate,
        isJodi = this.isJodi,
        deviceID = this.deviceID
    )
}

fun BazaarDomain.toData(): Bazaar {
    return Bazaar(
        bazaarID = this.bazaarID,
        bazaarName = this.bazaarName,
        bazaarDesc = this.bazaarDesc,
        bazaarDate = this.bazaarDate,
        isJodi = this.isJodi,
        deviceID = this.deviceID
    )
}
