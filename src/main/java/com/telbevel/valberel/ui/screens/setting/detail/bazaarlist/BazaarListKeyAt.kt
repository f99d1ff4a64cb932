/*
 * Resolves a list key by taking the bazaar at the given index and returning what the selector
 * makes of it.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import com.telbevel.valberel.domain.local.model.BazaarDomain

class BazaarListKeyAt(
    private val keySelector: (Any?) -> Any?,
    private val items: List<BazaarDomain>,
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        // The index must lie within items.
        val element: BazaarDomain = items[index]

        return keySelector(element)
    }
}
