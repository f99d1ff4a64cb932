/*
 * Acts as a key-event callback for a results list. On key-down with meta held, an arrow key picks
 * the neighbouring result, stores its index and reports it through onSelect. The list and the
 * enabled flag are read from Compose state on each event, so the handler sees current values
 * without being rebuilt. It returns true only for events it consumes.
 */
package com.telbevel.valberel.ui.screens.home.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.screens.home.HomeTransactionScreen
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

internal class KeyNavModifierHandler(
    private val onSelect: (ResultWithBazaarInfo) -> Unit,
    private val navBackStack: NavBackStack<NavKey>,
    private val resultsState: State<List<ResultWithBazaarInfo>>,
    private val isEnabledState: State<Boolean>,
    private val selectedId: String,
    private val selectedIndexState: MutableIntState,
) : (KeyEvent) -> Boolean {
    // Moves the selection with meta + arrow keys, wrapping around at both ends of the list.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type != KeyEventType.KeyDown) return false
        if (!keyEvent.isMetaPressed) return false
        val successList = resultsState.value
        if (successList.isEmpty()) return false
        if (isEnabledState.value != true) return false
        // If selectedId is not in the list, the index is -1. Down then picks index 0 and Up picks
        // the last index.
        val currentIndex = successList.indexOfFirst { it.resultID == selectedId }.takeIf { it >= 0 } ?: -1
        val nextIndex =
            when (keyEvent.key) {
                // Example with three items: index 2 wraps to 0, and index 0 moves to 1.
                Key.DirectionDown -> if (currentIndex == successList.lastIndex) 0 else (currentIndex + 1).coerceAtMost(successList.lastIndex)

                Key.DirectionUp -> when (currentIndex) {
                        -1, 0 -> successList.lastIndex
                        else -> (currentIndex - 1).coerceAtLeast(0)
                    }

                else -> return false
            }
        // When the index does not change, onSelect fires again only for index 0 while a
        // transaction screen is on top of the back stack. The key is consumed either way.
        if (nextIndex == selectedIndexState.intValue) {
            if (selectedIndexState.intValue == 0 && navBackStack.lastOrNull() is HomeTransactionScreen) {
                onSelect(successList[nextIndex])
            }
            return true
        }
        selectedIndexState.intValue = nextIndex
        onSelect(successList[nextIndex])
        return true
    }
}
