/*
 * Suspends until the given SheetState finishes animating its bottom sheet hidden, so callers need
 * a coroutine scope.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSecondSettingSheet(bottomSheetState2: SheetState) {
    bottomSheetState2.hide()
}
