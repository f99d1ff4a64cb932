/*
 * Suspends until the passed sheet state has finished showing the sheet.
 */
package com.telbevel.valberel.ui.screens.home

import androidx.compose.material3.SheetState

internal suspend fun homeSheetEffectTwo(
    bottomSheetState: SheetState
) {
    bottomSheetState.show()
}
