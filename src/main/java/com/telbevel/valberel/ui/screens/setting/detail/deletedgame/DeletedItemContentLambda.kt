/*
 * Renders one row of the deleted-items list by looking up the entry at an index. It builds a
 * recall callback bound to that entry and draws a DeletedGameItem that fills the row width and
 * animates its placement.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo

class DeletedItemContentLambda(private val items: List<ResultWithBazaarInfo>, private val onItemClick: (ResultWithBazaarInfo) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or an IndexOutOfBoundsException is thrown.
        val item = items[index]
        // Keying remember on onItemClick and item keeps the same callback across recompositions
        // until either one changes.
        DeletedGameItem(info = item, onRecall = remember(onItemClick, item, {
                {
                    onItemClick(item)
                }
            }), modifier = with(scope) { Modifier.fillMaxWidth().animateItem() })
    }
}
