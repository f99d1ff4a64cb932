package com.telbevel.valberel.ui.screens.party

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

/** Tab key press while the menu is expanded → report false, reset the typed state, then request focus. */
internal class ThirdPartyInfoKeyHandler(
    private val menuExpanded: Boolean,
    private val onExpandedChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val typedState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : (KeyEvent) -> Boolean {
    /**
     * Only a Tab key-down while the menu is expanded is consumed; every other event returns false so it keeps
     * propagating.
     */
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        if (event.key != Key.Tab) return false
        if (!menuExpanded) return false
        onExpandedChange(false)
        typedState.value = false
        // Focus is requested 100 ms later in the given scope, so the call returns before the focus
        // moves.
        scope.launch {
            delay(100.milliseconds)
            focusRequester.requestFocus()
        }
        // Returning true stops the Tab from also moving focus by default.
        return true
    }
}
