/*
 * Maps a partnership table row to its domain model by copying six named fields, one way only.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.PartnershipTable
import com.telbevel.valberel.domain.local.model.Partnership

fun PartnershipTable.toPartnership(): Partnership {
    return Partnership(
        id = this.id,
        transactionID = this.transactionID,
        tSlaveID = this.tSlaveID,
        tpCommi = this.tpCommi,
        tpBhag = this.tpBhag,
        deviceID = this.deviceID
    )
}
