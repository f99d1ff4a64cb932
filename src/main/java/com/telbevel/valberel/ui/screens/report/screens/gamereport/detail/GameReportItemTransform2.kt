/*
 * Maps a list position to the result of transform on the item at that index, and throws if the
 * index is outside items.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import com.telbevel.valberel.domain.local.model.PartyReportModel

class GameReportItemTransform2(private val transform: (PartyReportModel) -> Any?, private val items: List<PartyReportModel>) : Function1<Int, Any?> {
  override fun invoke(index: Int) : Any? {
    return transform(items[index])
  }
}
