/*
 * Turns fetched rows into one request state: converted items on success, or an error when nothing
 * came back.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal fun mapAllResultTableMainByDateRange(list: List<ResultWithBazaar>): RequestState<List<ResultWithBazaarInfo>> {
    // An empty list gives Error("Data not found"), never Success with an empty list; three rows
    // give Success with three converted items in the same order.
    return if (list.isEmpty()) {
        RequestState.Error("Data not found")
    } else {
        RequestState.Success(list.map { it.toResultWithBazaarInfo() })
    }
}
