package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

// Applies the per-item function to the list element at the given index.
class DeletedItemsTypeLambda(private val itemFunction: (Any?) -> Any?, private val list: List<Any?>) : Function1<Int, Any?> {
    /**
     * The index must be within list's bounds or the lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return itemFunction(list[index])
    }
}
