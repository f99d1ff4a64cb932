/*
 * Hides a bottom sheet, suspending until its hide animation finishes.
 */
package com.telbevel.valberel.ui.screens.hawala.detail

import androidx.compose.material3.SheetState

suspend fun closeSheetState(sheetState: SheetState) =
    sheetState.hide()
