/*
 * Converts fetched rows into a request state, treating an empty result as an error rather than an
 * empty success.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal fun mapDeletedHistoryResultsByDateRange(list: List<ResultWithBazaar>): RequestState<List<ResultWithBazaarInfo>> {
    // An empty list returns Error("Data not found"); a list of four rows returns Success holding
    // four converted items in the same order.
    return if (list.isEmpty()) {
        RequestState.Error("Data not found")
    } else {
        RequestState.Success(list.map { it.toResultWithBazaarInfo() })
    }
}
