/*
 * Returns null for every index and ignores its argument.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(index: Any?) = null
}
