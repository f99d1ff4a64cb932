/*
 * Reads items at a Number index and returns transform of that element; a non-Number index throws.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist

private class ItemTransform(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {

    override fun invoke(index: Any?) = transform(items[(index as Number).toInt()])
}
