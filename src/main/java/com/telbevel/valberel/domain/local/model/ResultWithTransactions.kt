/*
 * Pairs one result with its transactions as a serializable Compose model.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ResultWithTransactions(
    val result: ResultWithBazaarInfo, val transactions: List<TransactionShow>
)
