/*
 * Does the same index-to-item mapping as the nullable variant, but mapper must return a non-null
 * value.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

class GameListItemMapper<T>(private val mapper: (T) -> Any, private val items: List<T>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper.invoke(items[index])
    }
}
