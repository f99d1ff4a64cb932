package com.telbevel.valberel.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.util.extensions.pointerCursor
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.cancel
import valberel.composeapp.generated.resources.submit
import androidx.compose.material3.Button as MaterialButton

private fun Modifier.focusRequesterOrSelf(requester: FocusRequester?): Modifier =
    if (requester != null) focusRequester(requester) else this

/**
 * The dismiss and confirm buttons at the foot of a sheet or dialog, side by side. The buttons take
 * [dismissFocusRequester] and [confirmFocusRequester] as their own, so the fields above can move
 * focus onto them; going back from the dismiss button leads to [previousFocusRequester], going on
 * from the confirm button to [nextFocusRequester].
 */
@Composable
fun DialogActionButtons(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    confirmText: String = stringResource(Res.string.submit),
    dismissText: String = stringResource(Res.string.cancel),
    dismissFocusRequester: FocusRequester? = null,
    confirmFocusRequester: FocusRequester? = null,
    nextFocusRequester: FocusRequester? = null,
    previousFocusRequester: FocusRequester? = null,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = contentColorFor(containerColor),
    borderColor: Color = containerColor,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedButton(
            onClick = onDismiss,
            modifier = Modifier
                .weight(1f)
                .focusRequesterOrSelf(dismissFocusRequester)
                .focusProperties {
                    if (previousFocusRequester != null) {
                        previous = previousFocusRequester
                        up = previousFocusRequester
                    }
                }
                .pointerCursor(),
            border = BorderStroke(1.dp, borderColor),
        ) {
            AppText(dismissText)
        }
        MaterialButton(
            onClick = onConfirm,
            modifier = Modifier
                .weight(1f)
                .focusRequesterOrSelf(confirmFocusRequester)
                .focusProperties {
                    if (nextFocusRequester != null) next = nextFocusRequester
                }
                .pointerCursor(),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        ) {
            AppText(confirmText)
        }
    }
}

// The screens call the same pair of buttons under the names below, each with its callers' names
// for the arguments.

@Composable
fun BottomSheetButtons(
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    modifier: Modifier = Modifier,
    confirmText: String = stringResource(Res.string.submit),
    cancelText: String = stringResource(Res.string.cancel),
    firstButtonFocusRequester: FocusRequester? = null,
    secondButtonFocusRequester: FocusRequester? = null,
    previousFocusRequester: FocusRequester? = null,
    go_back: () -> Unit = onCancel,
    onClick: () -> Unit = onConfirm,
    text: String = confirmText,
    btnText: String = text,
    cancelRequester: FocusRequester? = firstButtonFocusRequester,
    confirmRequester: FocusRequester? = secondButtonFocusRequester,
    nextRequester: FocusRequester? = null,
    cancelFocus: FocusRequester? = cancelRequester,
    submitFocus: FocusRequester? = confirmRequester,
    requestFocusCancelAbove: FocusRequester? = previousFocusRequester,
) = DialogActionButtons(
    go_back, onClick, modifier, btnText, cancelText, cancelFocus, submitFocus, nextRequester,
    requestFocusCancelAbove,
)

/**
 * The program's button: a Material3 button in [containerColor] whose [content] is stacked in a
 * centred column.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable ColumnScope.() -> Unit,
) = MaterialButton(
    onClick = onClick,
    modifier = modifier.pointerCursor(),
    colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColorFor(containerColor)),
    contentPadding = contentPadding,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, content = content)
}
