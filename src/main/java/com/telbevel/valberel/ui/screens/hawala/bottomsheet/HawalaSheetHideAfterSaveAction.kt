/*
 * Hides the bottom sheet through SheetState.hide and suspends until it finishes, so callers need a
 * coroutine to invoke it.
 */
package com.telbevel.valberel.ui.screens.hawala.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HawalaSheetHideAfterSaveAction(private val sheetState: SheetState) {
    @OptIn(ExperimentalMaterial3Api::class)
    suspend operator fun invoke() {
        sheetState.hide()
    }

}
