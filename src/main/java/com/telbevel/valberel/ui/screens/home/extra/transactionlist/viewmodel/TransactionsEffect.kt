/*
 * Defines the two outcomes a consumer can receive: a plan-expiry signal, or a delete result
 * carrying whether it succeeded.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel

sealed interface TransactionsEffect {
    data object PlanExpired : TransactionsEffect
    data class ShowDeleteResult(val success: Boolean) : TransactionsEffect
}
