package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.components.TransactionItemSection
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsUiState
import com.telbevel.valberel.util.date.toTimeString

/**
 * One line of a transaction, numbered from 1. A deleted line is drawn faded with its delete time;
 * a live line of a game still open ([showAddButton]) and of an entry whose lines may be changed
 * one by one ([isEdit]) offers the delete button, which asks before [onDelete] runs.
 */
@Composable
internal fun LazyItemScope.TransactionSlaveItem(
    index: Int,
    item: TransactionSlave,
    state: TransactionsUiState,
    showAddButton: Boolean,
    isEdit: Boolean,
    onDelete: (TransactionSlave) -> Unit,
) {
    TransactionItemSection(
        slave = item,
        showDate = showAddButton,
        onConfirmDelete = { onDelete(item) },
        name = state.deviceNames[item.tSlaveId] ?: "",
        modifier = Modifier.animateItem(),
        isFaded = item.isDelete == 1,
        date = item.deleteTime.toTimeString(),
        showDeleteIcon = isEdit,
        partyName = "${index + 1}.",
    )
}
