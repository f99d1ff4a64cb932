/*
 * Renders one row of a lazy list of ledger entries. It reads the entry at index from items, gives
 * it a full-width animated modifier and passes it to EyeItemRow.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.usecase.LedgerBottomSheetItem
import com.telbevel.valberel.domain.usecase.LedgerType
import kotlinx.collections.immutable.ImmutableList

class EyeReportContentItemContent(private val items: List<Any>, private val sourceList: ImmutableList<LedgerBottomSheetItem>) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    index: Int,
  ) : Unit {
    val item = items[index] as LedgerBottomSheetItem
    // animateItem is only callable inside LazyItemScope, so the passed scope is used as the
    // receiver.
    val modifier = with(itemScope) {	        Modifier.fillMaxWidth().animateItem()	    }
    // The last argument is false only for the final index of sourceList; with five entries, index
    // 4 gives false.
    EyeItemRow(item.type == LedgerType.COMMISSION, item.party, item.amount, modifier, index != sourceList.lastIndex)

  }
}
