/*
 * Consumes an Enter key-down on the party code field when a code is present, submitting that code
 * and then dismissing.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class PartyCodeKeyHandler(
    private val onSubmit: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val codeState: MutableState<String>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return if (
            keyEvent.type == KeyEventType.KeyDown &&
            keyEvent.key == Key.Enter &&
            codeState.value.isNotEmpty()
        ) {
            // Submit runs before dismiss.
            onSubmit(codeState.value)
            onDismiss()
            true
        } else {
            // Key up, other keys or an empty code return false, which leaves the event for other
            // handlers.
            false
        }
    }
}
