/*
 * Key function that returns null for every index passed to it.
 */
package com.telbevel.valberel.ui.screens.hawala.list

private object DefaultItemKey : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
