/*
 * Key function ignoring its argument and always returning null.
 */
package com.telbevel.valberel.ui.screens.party

internal object NoItemKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Nothing? = null
}
