/*
 * Casts the index to Number, takes the item at that position in items and returns transform of it.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

private class ItemKeyTransform(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {

    override fun invoke(index: Any?) = transform(items[(index as Number).toInt()])
}
