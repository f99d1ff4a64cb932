package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import com.telbevel.valberel.domain.local.model.TransactionSlave

// Content type for the indexed list: every item shares the same (null) content type.
class TransactionSlaveContentTypeAdapter(
    private val items: List<TransactionSlave>
) : (Int) -> Any? {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? {
        // Indexing still throws on an out-of-range index, so it must match the list the keys come
        // from.
        val item = items[index]
        return null
    }
}
