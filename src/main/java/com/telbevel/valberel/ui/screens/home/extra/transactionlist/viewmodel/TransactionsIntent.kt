/*
 * Lists the three requests that can be sent: load a list for a transaction ID string, reset, or
 * delete one given TransactionSlave.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel

import com.telbevel.valberel.domain.local.model.TransactionSlave

sealed interface TransactionsIntent {
    data class GetList(val transactionID: String) : TransactionsIntent
    data object Reset : TransactionsIntent
    data class DeleteTransaction(val transaction: TransactionSlave) : TransactionsIntent
}
