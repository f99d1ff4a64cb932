/*
 * Closes the expanded party menu when Enter is pressed, then gives focus back to the field. It
 * clears both the flag held by the callback and expandedState. It then launches a coroutine in the
 * given scope that waits 100 ms before requesting focus, and a null requester skips the focus
 * step.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class PartyDismissKeyHandler(
    private val isExpanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val expandedState: MutableState<Boolean>,
    private val focusRequester: FocusRequester?
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return if (
            keyEvent.type == KeyEventType.KeyDown &&
            keyEvent.key == Key.Enter &&
            isExpanded
        ) {
            onExpandedChange(false)
            expandedState.value = false
            // Return focus after a 100 ms delay
            scope.launch {
                delay(100.milliseconds)
                focusRequester?.requestFocus()
            }
            true
        } else {
            false
        }
    }
}
