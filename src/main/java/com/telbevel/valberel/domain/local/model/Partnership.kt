/*
 * Links a transaction and a device to an optional tSlaveID, tpCommi and tpBhag; each instance gets
 * a new random UUID id unless one is passed in.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
@Immutable
data class Partnership(
    val id: String = Uuid.random().toString(),
    val transactionID: String = "",
    val tSlaveID: String? = null,
    val tpCommi: Double? = null,
    val tpBhag: Double? = null,
    val deviceID: String = ""
)
