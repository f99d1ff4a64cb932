/*
 * Maps fetched rows to a single request state, giving an error instead of success when the list is
 * empty.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

internal fun mapAllResultTableMain(list: List<ResultWithBazaar>): RequestState<List<ResultWithBazaarInfo>> {
    // No rows means Error("Data not found"); otherwise each row goes through
    // toResultWithBazaarInfo in order, so two rows yield Success with two items.
    return if (list.isEmpty()) {
        RequestState.Error("Data not found")
    } else {
        RequestState.Success(list.map { it.toResultWithBazaarInfo() })
    }
}
