/*
 * Hides the given bottom sheet, suspending until SheetState.hide returns.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.material3.SheetState

private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
