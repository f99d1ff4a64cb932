package com.telbevel.valberel.ui.components

import androidx.compose.material3.SheetState
import kotlinx.datetime.LocalDate

suspend fun selectRange(
    sheetState: SheetState,
    onRangeSelected: (LocalDate, LocalDate) -> Unit,
    startDate: LocalDate,
    endDate: LocalDate
) {
    // onRangeSelected runs only after hide() returns, so the callback fires once the sheet
    // has closed.
    sheetState.hide()
    onRangeSelected(startDate, endDate)
}
