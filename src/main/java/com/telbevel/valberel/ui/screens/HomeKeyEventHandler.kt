/*
 * Maps home-screen keyboard shortcuts to navigation and UI state. Ctrl+Alt plus a key navigates to
 * the NavKey mapped for that key, Ctrl+Escape opens the menu and Ctrl+Enter opens the dialog. A
 * true result marks the event consumed, and false lets it pass on.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.navigation.Navigator

internal class HomeKeyEventHandler(
    private val navKeys: Map<Key, NavKey>,
    private val navigator: Navigator,
    private val menuVisible: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        // Only handle key down events
        if (event.type != KeyEventType.KeyDown) return false

        // --- 1. Handle Alt + Ctrl Shortcuts ---
        if (event.isAltPressed && event.isCtrlPressed) {
            // An unmapped key with Ctrl+Alt returns false at once, so Ctrl+Alt+Escape never
            // reaches the Ctrl-only branch.
            val navKey = navKeys[event.key] ?: return false
            navigator.navigateTo(navKey)
            return true
        }

        // --- 2. Handle Ctrl Only Shortcuts ---
        if (event.isCtrlPressed) {
            when (event.key) {
                Key.Escape -> {
                    // This handler only sets these flags to true and never resets them.
                    menuVisible.value = true
                    return true
                }

                Key.Enter -> {
                    dialogVisible.value = true
                    return true
                }
            }
        }

        return false
    }
}
