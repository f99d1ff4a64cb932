/*
 * Handles Ctrl shortcuts for one transaction row. On key down, Ctrl+Enter runs onEnter when
 * enabled and Ctrl+Delete passes the row to onEdit. On key up, Ctrl+Up or Ctrl+Down moves the
 * selection through the list with wraparound. Returning true marks the event consumed.
 */
package com.telbevel.valberel.ui.screens.home.detail

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import kotlinx.collections.immutable.ImmutableList

class TransactionKeyHandler(
    private val hasEnterAction: Boolean,
    private val onEnter: () -> Unit,
    private val onEdit: (ResultWithBazaarInfo) -> Unit,
    private val info: ResultWithBazaarInfo,
    private val list: ImmutableList<ResultWithBazaarInfo>,
    private val selectedIndex: Int,
    private val onIndexChange: (Int) -> Unit,
    private val onItemSelected: (ResultWithBazaarInfo) -> Unit
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown) {
            if (!event.isCtrlPressed) return false
            return when (event.key) {
                Key.Enter -> {
                    if (hasEnterAction) { onEnter(); true } else false
                }
                Key.Delete -> {
                    onEdit(info)
                    true
                }
                else -> false
            }
        }

        if (event.type != KeyEventType.KeyUp) return false
        if (!event.isCtrlPressed) return false

        val items = list
        if (items.isEmpty()) return false
        // Finds this row by resultID; if the row is not in the list, falls back to selectedIndex.
        val currentIdx = items.indexOfFirst { it.resultID == info.resultID }.let { if (it >= 0) it else selectedIndex }
        val lastIdx = items.lastIndex
        val newIdx = when (event.key) {
            // Wraps from the last item to the first; with 3 items, index 2 goes to 0.
            Key.DirectionDown -> if (currentIdx == lastIdx) 0 else kotlin.math.min(currentIdx + 1, lastIdx)
            Key.DirectionUp -> when (currentIdx) {
                // An index of -1 also goes to the last item.
                0, -1 -> lastIdx
                else -> kotlin.math.max(currentIdx - 1, 0)
            }
            else -> return false
        }

        // Callbacks fire only when the target differs from selectedIndex, but the event is still
        // consumed.
        if (newIdx != selectedIndex) {
            onIndexChange(newIdx)
            onItemSelected(items[newIdx])
        }
        return true
    }
}
