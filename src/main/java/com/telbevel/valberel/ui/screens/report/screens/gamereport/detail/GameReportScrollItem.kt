package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.PartyReportModel

/**
 * Item content for a lazy list, written as a class so it can be passed where a LazyItemScope.(Int)
 * lambda is expected.
 */
class GameReportScrollItem(
    private val reports: List<PartyReportModel>,
    private val selectedPartyId: String?,
    private val onItemClick: (PartyReportModel) -> Unit,
    private val onItemLongClick: (PartyReportModel) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be within reports; an index past the end throws.
        val item = reports[index]
        // The null check keeps a null selection from matching an item whose party ID is also null.
        val isSelected = selectedPartyId != null &&
                selectedPartyId == item.partyWithGame?.party?.partyID
        GameReportItem(
            partyReportModel = item,
            onClick = { onItemClick(item) },
            onLongPress = { onItemLongClick(item) },
            isSelected = isSelected,
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem() }
        )
    }
}
