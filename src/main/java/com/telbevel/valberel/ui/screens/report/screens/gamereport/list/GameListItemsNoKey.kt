/*
 * Ignores whatever item it receives and always returns null, as a single shared stateless
 * instance.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

object GameListItemsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
