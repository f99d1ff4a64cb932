package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

/**
 * Converts a list of [ResultWithBazaar] into a domain [RequestState].
 * Emits [RequestState.Error] for empty collections and [RequestState.Success] otherwise.
 */
internal fun List<ResultWithBazaar>.toDeletedMainRequestState(): RequestState<List<ResultWithBazaarInfo>> {
    // An empty list is reported as an error, not as a success with no items, so collectors never
    // receive Success with an empty list.
    return if (isEmpty()) {
        RequestState.Error("Data not found")
    } else {
        // Each element is mapped one to one, so the order and count of the list are kept.
        RequestState.Success(data = map { it.toResultWithBazaarInfo() })
    }
}
