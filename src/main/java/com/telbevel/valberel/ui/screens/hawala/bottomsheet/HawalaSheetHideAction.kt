/*
 * Hides the bottom sheet through SheetState.hide and suspends until it finishes, so it must be
 * called from a coroutine.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HawalaSheetHideAction(private val sheetState: SheetState) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        sheetState.hide()
    }

}
