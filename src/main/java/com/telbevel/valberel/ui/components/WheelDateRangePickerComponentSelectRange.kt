package com.telbevel.valberel.ui.components

import androidx.compose.material3.SheetState
import kotlinx.datetime.LocalDate

suspend fun selectRange(
    sheetState: SheetState,
    onRangeSelected: (LocalDate, LocalDate) -> Unit,
    startDate: LocalDate,
    endDate: LocalDate
) {
    // onRangeSelected runs only after d() returns, so the callback fires after that sheet call
    // completes.
    sheetState.d()
    onRangeSelected(startDate, endDate)
}
