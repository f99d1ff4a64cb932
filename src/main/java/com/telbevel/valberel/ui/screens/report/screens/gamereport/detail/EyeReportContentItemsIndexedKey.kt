package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

class EyeReportContentItemsIndexedKey(private val items: List<Any>) : Function1<Int, Int?> {
  override fun invoke(p1: Int) : Int? {
    val index = p1
    // The lookup keeps the bounds check, so a bad index still throws, while returning null leaves
    // the key unset.
    items[index]
    return null
  }
}
