package com.telbevel.valberel.ui.screens.home.list.screen.homelist

private class ItemKeyTransform(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {

    /**
     * Same contract as ItemTransform: a Number index within items, or it throws.
     */
    override fun invoke(p1: Any?) = transform(items[(p1 as Number).toInt()])
}
