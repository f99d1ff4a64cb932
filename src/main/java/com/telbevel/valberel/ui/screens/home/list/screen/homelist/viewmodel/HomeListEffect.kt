package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

/**
 * One-off events for the home list screen: a recall navigation, a text message, plan expiry, and
 * success or failure flags for adding, updating and deleting results and for recall.
 */
sealed interface HomeListEffect {
    data object RecallNavigate : HomeListEffect
    data class ShowMsg(val msg: String) : HomeListEffect
    data class ShowAddResult(val success: Boolean) : HomeListEffect
    data class ShowUpdateResult(val success: Boolean) : HomeListEffect
    data class ShowDeleteResult(val success: Boolean) : HomeListEffect
    data object PlanExpired : HomeListEffect
    data class ShowRecallMessage(val success: Boolean) : HomeListEffect
}
