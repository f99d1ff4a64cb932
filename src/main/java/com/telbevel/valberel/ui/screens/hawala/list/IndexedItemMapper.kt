/*
 * Adapts a per-model mapper into an index-based function by looking up items[index] first, so a
 * bad index throws.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import com.telbevel.valberel.domain.local.model.PartyReportModel

private class IndexedItemMapper(
    private val mapper: (PartyReportModel) -> Any,
    private val items: List<PartyReportModel>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
