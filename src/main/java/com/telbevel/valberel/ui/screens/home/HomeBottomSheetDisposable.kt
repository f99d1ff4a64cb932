package com.telbevel.valberel.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult

private class HomeBottomSheetDisposable(
    private val controller: HomeBottomSheetController
) : DisposableEffectResult {
    /**
     * Calls b() before a() each time the effect leaves composition.
     */
    override fun dispose() {
        controller.b()
        controller.a()
    }
}
