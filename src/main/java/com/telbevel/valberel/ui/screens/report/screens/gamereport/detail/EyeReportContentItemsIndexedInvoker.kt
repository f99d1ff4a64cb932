/*
 * Adapts an (index, item) content lambda to an index-only function by looking up the item in
 * items, which throws for an out-of-range index.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import com.telbevel.valberel.domain.usecase.LedgerBottomSheetItem

class EyeReportContentItemsIndexedInvoker(private val content: (Int, LedgerBottomSheetItem) -> Any?, private val items: List<LedgerBottomSheetItem>) : Function1<Int, Any?> {
  override fun invoke(index: Int) : Any? {
    return content(index, items[index])
  }
}
