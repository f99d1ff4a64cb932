/*
 * Looks up items[index] and applies mapper to it, giving a nullable result for each list position.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

class GameListItemContentMapper<T>(private val mapper: (T) -> Any?, private val items: List<T>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
