/*
 * A selector that ignores its argument and returns null for every item.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

object BazaarListNoKey : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? = null
}
