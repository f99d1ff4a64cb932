/*
 * Draws one row of a lazy list of results: invoke reads the ResultWithBazaarInfo at the given
 * index and passes it to ResultItemSection. A row counts as selected when the back-stack key is
 * one of four transaction screens whose result has the same resultID. The view, edit and share
 * callbacks get the row's item directly, while delete is sent through onIntent as
 * HomeListIntent.DeleteResult. The time label is looked up in titles by resultID, with an empty
 * string when there is no entry.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.navigation3.runtime.NavKey

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.ui.screens.home.AddTransactionScreen
import com.telbevel.valberel.ui.screens.home.JodiTransactionScreen
import com.telbevel.valberel.ui.screens.home.TransactionListScreen
import com.telbevel.valberel.ui.screens.home.TransactionScreen
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.components.ResultItemSection
import com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel.HomeListIntent

import kotlinx.collections.immutable.ImmutableMap

/**
 * Draws one result row in a lazy list (see ResultList's items call); itemIndex must be a valid
 * index into items.
 */
internal class ResultItemContent(
    private val items: List<ResultWithBazaarInfo>,
    private val backStackKey: NavKey?,
    private val titles: ImmutableMap<String, String>,
    private val onResultClick: (ResultWithBazaarInfo) -> Unit,
    private val onEditClick: (ResultWithBazaarInfo) -> Unit,
    private val onShareClick: (ResultWithBazaarInfo) -> Unit,
    private val onIntent: (HomeListIntent) -> Unit,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
) {

    /**
     * This is not an operator fun, so callers must write invoke(scope, index) rather than calling
     * the instance directly.
     */
    @Composable
    fun invoke(scope: LazyItemScope, itemIndex: Int) {

        // An itemIndex outside items throws here before anything is drawn; for example, index 3
        // with two items fails.
        val item = items[itemIndex]

        // The item is selected when the screen on top of the back stack shows its result
        val isSelected = when (backStackKey) {

            is TransactionScreen ->
                backStackKey.resultWithBazaar.resultID == item.resultID

            is AddTransactionScreen ->
                backStackKey.resultWithBazaar.resultID == item.resultID

            is JodiTransactionScreen ->
                backStackKey.resultWithBazaar.resultID == item.resultID

            is TransactionListScreen ->
                backStackKey.resultWithBazaar.resultID ==
                        item.resultID

            else -> false
        }

        ResultItemSection(
            modifier = with(scope) {
                // animateItem is only available inside LazyItemScope, hence the with(scope) block;
                // it animates the row when it moves, appears or is removed.
                Modifier
                    .fillMaxWidth()
                    .animateItem()
            }
                .semantics {
                    // Every row gets this same tag, so tests that find rows by tag must tell them
                    // apart by content or position.
                    testTag = "ResultItemSection"
                },
            resultInfo = item,
            shape = MaterialTheme.shapes.medium,
            borderColor = MaterialTheme.colorScheme.outlineVariant,
            onViewClick = { onResultClick(item) },
            onEditClick = { onEditClick(item) },
            onShareClick = { onShareClick(item) },
            onDeleteClick = {
                onIntent(
                    HomeListIntent.DeleteResult(item)
                )
            },
            isSelected = isSelected,
            lastLocalTime = titles[item.resultID] ?: "",

            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}
