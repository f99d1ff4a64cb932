package com.telbevel.valberel.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.telbevel.valberel.util.extensions.pointerCursor
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.cancel
import valberel.composeapp.generated.resources.ok

/** Asks the user to confirm an action: [onConfirm] on OK, [onDismiss] on Cancel or when dismissed. */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(title) },
        text = { AppText(message) },
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.pointerCursor()) { AppText(stringResource(Res.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.pointerCursor()) { AppText(stringResource(Res.string.cancel)) }
        },
    )
}

// The screens ask under the name below, with its callers' names for the arguments.

@Composable
fun ConfirmationDialogRecompose(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    message: String = "",
    text: String = message,
) = ConfirmationDialog(title, text, onConfirm, onDismiss)
