/*
 * Renders one row of a lazy list from a TransactionSlave list by index: it works out the deleted
 * flag, delete time, device name and a one-based label, then hands them with the click callback to
 * TransactionItemSection.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.components.TransactionItemSection
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsUiState
import com.telbevel.valberel.util.date.toTimeString

class TransactionSlaveItemAdapter(
    private val items: List<TransactionSlave>,
    private val uiState: TransactionsUiState,
    private val isSelected: Boolean,
    private val onItemClick: (TransactionSlave) -> Unit,
    private val showDetails: Boolean
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]

        // Only an isDelete value of exactly 1 fades the row.
        val isDeleted = item.isDelete == 1
        val deleteTime = item.deleteTime.toTimeString()

        val modifier = with(scope) { Modifier.animateItem() }
        // A slave id missing from deviceNames gives an empty name rather than null.
        val deviceName = uiState.deviceNames[item.tSlaveId] ?: ""
        // Index 0 becomes the label "1.".
        val indexLabel = "${index + 1}."
        
        // Remembered per callback and item, so the lambda passed down keeps its identity across
        // recompositions until either of them changes.
        val onClick = androidx.compose.runtime.remember(onItemClick, item) {
            { onItemClick(item) }
        }

        TransactionItemSection(
            slave = item,
            showDate = isSelected,
            onConfirmDelete = onClick,
            name = deviceName,
            modifier = modifier,
            isFaded = isDeleted,
            date = deleteTime,
            showDeleteIcon = showDetails,
            partyName = indexLabel
        )
    }
}
