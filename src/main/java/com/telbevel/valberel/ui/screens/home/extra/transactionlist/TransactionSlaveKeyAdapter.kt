package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import com.telbevel.valberel.domain.local.model.TransactionSlave

// Item key for the indexed list: passes the index and the item at that index to the key function.
class TransactionSlaveKeyAdapter(
    private val keyOf: (Int, TransactionSlave) -> Any,
    private val items: List<TransactionSlave>
) : (Int) -> Any {
    /**
     * Index must be within items; an out-of-range index throws instead of producing a key.
     */
    override fun invoke(index: Int): Any =
        keyOf(index, items[index])
}
