/*
 * Holds the state for the transaction list: the list's request status plus a device-name map.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel

import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState

/**
 * Defaults give a Loading list and an empty String-to-String map until updated via copy.
 */
data class TransactionsUiState(
    val transactionList: RequestState<List<TransactionSlave>> = RequestState.Loading,
    val deviceNames: Map<String, String> = emptyMap(),
)
