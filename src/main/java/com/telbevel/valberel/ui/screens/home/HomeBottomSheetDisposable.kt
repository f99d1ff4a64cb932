package com.telbevel.valberel.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult

private class HomeBottomSheetDisposable(
    private val controller: HomeBottomSheetController
) : DisposableEffectResult {
    /**
     * Closes the sheet before dropping the controller's actions each time the effect leaves composition.
     */
    override fun dispose() {
        controller.closeBottomSheet()
        controller.clearReference()
    }
}
