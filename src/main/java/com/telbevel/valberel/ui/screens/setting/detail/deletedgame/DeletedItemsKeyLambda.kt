package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

// Gives every list item the same (null) value.
class DeletedItemsKeyLambda : Function1<Any?, Any?> {
    /**
     * Every input gives the same null result.
     */
    override fun invoke(it: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE: DeletedItemsKeyLambda = DeletedItemsKeyLambda()
    }
}
