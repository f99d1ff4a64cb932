/*
 * Key selector that returns null for every item, so the list gets no stable keys.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

object GameReportItemKey : Function1<Any, Int?> {
  override fun invoke(item: Any) : Int? = null
}
