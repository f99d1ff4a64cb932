/*
 * Renders one row of a lazy list of party reports and marks it selected when the current
 * navigation key is a detail key for the same party. Build it once with the list and callbacks,
 * then invoke it per index from a LazyItemScope, which supplies the item animation modifier.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.ui.screens.hawala.HawalaDetailNavKey
import com.telbevel.valberel.util.extensions.itemModifier

class HawalaItemContent(
    private val items: List<PartyReportModel>,
    private val key: NavKey?,
    private val onClick: (PartyReportModel) -> Unit,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; an out-of-range index throws.
        val model = items[index]
        HawalaItemSection(
            model = model,
            onItemClick = { onClick(model) },
            modifier = with(scope) { Modifier.animateItem() }
                .fillMaxWidth()
                .itemModifier(),
            isSelected = if (key is HawalaDetailNavKey) {
                // A row whose party ID is null is compared as "-", so a detail key whose party ID
                // is also null does not match it.
                key.partyReport.partyWithGame?.party?.partyID ==
                        (model.partyWithGame?.party?.partyID ?: "-")
            } else {
                false
            },
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}
