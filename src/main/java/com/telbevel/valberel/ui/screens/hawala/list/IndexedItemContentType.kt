package com.telbevel.valberel.ui.screens.hawala.list

import com.telbevel.valberel.domain.local.model.PartyReportModel

/**
 * Maps an index to a content type by applying mapper to items[p1]; an out-of-range index throws
 * rather than returning a default.
 */
private class IndexedItemContentType(
    private val mapper: (PartyReportModel) -> Any,
    private val items: List<PartyReportModel>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return mapper(items[p1])
    }
}
