/*
 * Always returns null as the list key. Reading items[index] first still throws for an out-of-range
 * index.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

class EyeReportContentItemsIndexedKey(private val items: List<Any>) : Function1<Int, Int?> {
  override fun invoke(index: Int) : Int? {
    items[index]
    return null
  }
}
