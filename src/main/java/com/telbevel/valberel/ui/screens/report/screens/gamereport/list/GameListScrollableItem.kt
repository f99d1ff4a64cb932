/*
 * Renders one row of a lazy game list. It takes the item at the given index, checks whether that
 * item's result is among those shown on the detail screen, and passes everything to
 * GameListItemSection. The checkbox and expand callbacks are wrapped in per-item function objects.
 * These are remembered against both the callback and the item, so recomposition reuses them while
 * neither changes. animateItem is applied inside the LazyItemScope that is passed in, so this must
 * be called from within a lazy list item block.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey

import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.ui.screens.report.screens.gamereport.GameReportDetail
import com.telbevel.valberel.ui.screens.report.screens.gamereport.list.components.GameListItemSection

class GameListScrollableItem(
    private val items: List<ReportDataModel>,
    private val key: NavKey?,
    private val onSelectionChange: (ReportDataModel, Boolean) -> Unit,
    private val onDetailSelectionChange: (ReportDataModel, Boolean) -> Unit,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items.get(index)
        // This is true only when the navigation key is a GameReportDetail. For example, resultIds
        // [3, 7] marks an item with resultID 7 as selected, while any other key, including null,
        // gives false.
        val isResultSelectionDetailScreen = if (key is GameReportDetail) {
            (key as GameReportDetail).gameReportModel.resultIds.contains(item.resultTblModel.resultID)
        } else {
            false
        }
        GameListItemSection(
            model = item,
            shape = MaterialTheme.shapes.medium,
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem() },
            isCheck = item.isCheck,
            isExpand = item.isExpand,
            onCheckChange = remember(onSelectionChange, item) {
                GameListScrollableCheckboxChange(onSelectionChange, item)
            },
            onExpandChange = remember(onDetailSelectionChange, item) {
                GameListScrollableExpandChange(onDetailSelectionChange, item)
            },
            isSelected = isResultSelectionDetailScreen,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )
    }
}
