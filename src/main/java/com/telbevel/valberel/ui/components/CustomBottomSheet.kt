package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.ModalBottomSheet

/**
 * The program's bottom sheet (the screens also import it as customBottomSheet, AppBottomSheet and
 * CustomModalBottomSheet): a Material3 modal bottom sheet; [onDismiss] (also given as
 * [onDismissRequest]) runs when it is swiped or tapped away.
 */
@Composable
fun CustomBottomSheet(
    onDismiss: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(),
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = onDismiss,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        content = content,
    )
}
