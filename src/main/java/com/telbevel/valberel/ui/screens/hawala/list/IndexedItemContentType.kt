package com.telbevel.valberel.ui.screens.hawala.list

import com.telbevel.valberel.domain.local.model.PartyReportModel

/**
 * Maps an index to a content type by applying mapper to items[index]; an out-of-range index throws
 * rather than returning a default.
 */
private class IndexedItemContentType(
    private val mapper: (PartyReportModel) -> Any,
    private val items: List<PartyReportModel>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
