/*
 * Returns the same stored map for every key, whatever key is passed.
 */
package com.telbevel.valberel.ui.screens.home

class HomeMapProviderThree(private val map: Map<*, *>) : (Any?) -> Map<*, *> {
    override fun invoke(key: Any?) = map
}
