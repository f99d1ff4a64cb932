/*
 * Groups one party's TransactionShow rows with its edit, delete, deletion-time and device fields,
 * annotated @Immutable for Compose; every field has a default.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.time.Instant

@Immutable
data class TransactionListShow(
    var partyName: String = "",
    val partyID: String = "",
    val arrTransactionShow: ImmutableList<TransactionShow> = persistentListOf(),
    val isEdit: Int = 0,
    val isDelete: Int = 0,
    val deletedTime: Instant? = null,
    val deviceID: String = ""
)
