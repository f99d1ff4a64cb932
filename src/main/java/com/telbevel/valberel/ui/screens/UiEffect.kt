/*
 * One-off outcomes: insert results as Long values, plus a plan-expired signal.
 */
package com.telbevel.valberel.ui.screens

sealed interface UiEffect {
    data class AddPartyResult(val result: Long) : UiEffect
    data class AddBazaarResult(val result: Long) : UiEffect
    data object PlanExpired : UiEffect
}
