package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.Bazaar
import com.telbevel.valberel.domain.local.model.BazaarDomain

/**
 * Data-to-domain mapping; the stored isJodi flag is exposed to the domain as isActive, so the two
 * names refer to one value.
 */
fun Bazaar.toDomain(): BazaarDomain {
    return BazaarDomain(
        bazaarID = this.bazaarID,
        bazaarName = this.bazaarName,
        bazaarDesc = this.bazaarDesc,
        bazaarDate = this.bazaarDate,
        isActive = this.isJodi,
        deviceID = this.deviceID
    )
}

fun BazaarDomain.toData(): Bazaar {
    return Bazaar(
        bazaarID = this.bazaarID,
        bazaarName = this.bazaarName,
        bazaarDesc = this.bazaarDesc,
        bazaarDate = this.bazaarDate,
        isJodi = this.isActive,
        deviceID = this.deviceID
    )
}
