/*
 * Maps a list of ResultWithBazaar rows to one request state, using the same rule as the date-range
 * mapping.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

/**
 * Zero rows give Error("Data not found"); otherwise Success wraps the rows, each converted in its
 * original order.
 */
internal fun List<ResultWithBazaar>.toHistoryRequestState(): RequestState<List<ResultWithBazaarInfo>> =
    if (isEmpty()) RequestState.Error("Data not found")
    else RequestState.Success(map { it.toResultWithBazaarInfo() })
