/*
 * Turns a list index into a key by fetching the bazaar at that index and passing it to the
 * selector.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import com.telbevel.valberel.domain.local.model.BazaarDomain

class BazaarListItemAt(
    private val keySelector: (Any?) -> Any?,
    private val items: List<BazaarDomain>,
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        val element: BazaarDomain = items[index]
        return keySelector(element)
    }
}
