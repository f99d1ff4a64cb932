/*
 * Draws one report row of a lazy list: invoke fetches the report at the given index, marks it
 * selected when its party ID matches the selected ID, and wires the row's party click and filter
 * click to the two callbacks for that report.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.PartyReportModel

/**
 * Item content for a lazy list, written as a class whose invoke takes the item scope and index.
 */
class GameReportScrollItem(
    private val reports: List<PartyReportModel>,
    private val selectedPartyId: String?,
    private val onItemClick: (PartyReportModel) -> Unit,
    private val onItemLongClick: (PartyReportModel) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = reports[index]
        // A null selected ID never selects a row, even when the item's party ID is also null.
        val isSelected = selectedPartyId != null &&
                selectedPartyId == item.partyWithGame?.party?.partyID
        GameReportItem(
            reportItem = item,
            onPartyClick = { onItemClick(item) },
            onFilterClick = { onItemLongClick(item) },
            isSelected = isSelected,
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem() }
        )
    }
}
