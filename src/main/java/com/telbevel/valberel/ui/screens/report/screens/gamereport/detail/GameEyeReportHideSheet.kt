/*
 * Suspends until the sheet's hide animation completes, so it must be called from a coroutine.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.material3.SheetState

private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
