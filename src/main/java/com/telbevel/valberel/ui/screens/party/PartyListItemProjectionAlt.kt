package com.telbevel.valberel.ui.screens.party

/**
 * Maps a list index to the key of the item at that index.
 */
internal class PartyListItemProjectionAlt(
    private val keyFunction: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        // index must be a Number within the list bounds, or this throws.
        return keyFunction(items[(index as Number).toInt()])
    }
}
