/*
 * Maps an index to an item key by passing the element there to itemBlock.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist

class TransactionListItemKey(private val itemBlock: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = itemBlock(items[index])
}
