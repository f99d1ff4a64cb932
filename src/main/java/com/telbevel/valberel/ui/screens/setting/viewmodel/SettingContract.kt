/*
 * Defines the settings screen's contract: the state it renders, the intents the UI sends, and the
 * one-shot effects it receives.
 */
package com.telbevel.valberel.ui.screens.setting.viewmodel

import com.telbevel.valberel.domain.model.Theme
import com.telbevel.valberel.domain.remote.model.DeviceDomain

object SettingContract {
    /**
     * Defaults show the screen before anything loads: party-code selection on, no device yet, not
     * loading.
     */
    data class State(
        val isPartyCodeSelection: Boolean = true,
        val deviceDomain: DeviceDomain? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Intent {
        data class SetPartySelection(val isSelected: Boolean) : Intent
        data class SetWinColor(val color: Long) : Intent
        data class SetLossColor(val color: Long) : Intent
        data class SetTheme(val theme: Theme) : Intent
        /**
         * Carries no data, so it is a single object.
         */
        data object RefreshDevice : Intent
    }

    sealed interface Effect {
        data class ShowToast(val message: String) : Effect
    }
}
