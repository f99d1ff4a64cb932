/*
 * Renders one row of a lazy transaction list. It reads the entry at the given index, builds the
 * amount and game labels, and hands them to TransactionItemSection. Time info is shown only when
 * the navigation key is a TransactionListScreen holding this transaction. Delete and edit are
 * forwarded to the caller's callbacks, and the action buttons appear only when the result status
 * is 1.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.ui.screens.home.TransactionListScreen
import com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist.components.TransactionItemSection
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract
import com.telbevel.valberel.util.date.toDateTimeString

@Composable
internal fun LazyItemScope.TransactionListItem(
    index: Int,
    items: List<Any?>,
    navKey: NavKey,
    state: TransactionListContract.State,
    onItemClick: (TransactionShow) -> Unit,
    onBazaarAction: (ResultWithBazaarInfo, TransactionShow, String) -> Unit,
    resultWithBazaarInfo: ResultWithBazaarInfo,
    transactionListShow: TransactionListShow,
    isCompact: Boolean,
) {
    // The cast throws ClassCastException if the element at index is not a TransactionShow, so
    // items must hold only TransactionShow entries.
    val transactionShow = items[index] as TransactionShow
    // Any other NavKey type makes the safe cast yield null, so isSelect is false; otherwise the
    // stored transaction is compared with ==.
    val isSelect = (navKey as? TransactionListScreen)?.transactionShow == transactionShow

    // Only an isDelete value of exactly 1 counts as deleted, and it drives negativeAmount.
    val isDeleted = transactionShow.isDelete == 1

    // A lagai of 0 gives the "K" prefix. Every other value gives "L", so " 12 " with lagai 1
    // shows "L - 12".
    val tempAmount = if (transactionShow.lagai == 0) {
        "K - ${transactionShow.numbers.trim()}"
    } else {
        "L - ${transactionShow.numbers.trim()}"
    }

    val tempGameName: String? = if (transactionShow.gameName.isNotEmpty()) {
        buildString {
            // The two General Pana names never get the original number appended. Removing "Amount"
            // turns "General Pana Mix Amount" into "General Pana Mix " with a trailing space.
            val isPanaGame = (transactionShow.gameName == "General Pana" || transactionShow.gameName == "General Pana Mix Amount")
            append(transactionShow.gameName.replace("Amount", ""))
            if (!isPanaGame && !transactionShow.originalNumber.isNullOrEmpty()) {
                append(" | Number: ${transactionShow.originalNumber}")
            }
        }
    } else {
        null
    }

    TransactionItemSection(
        amount = tempAmount,
        entryDate = transactionShow.tDate.toDateTimeString(),
        comment = state.deviceNames[transactionShow.tId] ?: "",
        modifier = Modifier
            .semantics { testTag = "TransactionListSection" }
            .padding(horizontal = 12.dp)
            .animateItem(),
        onDelete = { onItemClick(transactionShow) },
        onEdit = {
            onBazaarAction(resultWithBazaarInfo, transactionShow, transactionListShow.partyName)
        },
        showActions = resultWithBazaarInfo.resultStatus == 1,
        showTimeInfo = isSelect,
        negativeAmount = isDeleted,
        extraTime = transactionShow.deletedTime.toDateTimeString(),
        deletedTime = tempGameName,
    )
}
