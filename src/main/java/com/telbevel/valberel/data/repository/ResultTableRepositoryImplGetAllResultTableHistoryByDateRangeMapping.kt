/*
 * Turns a list of ResultWithBazaar rows into one request state that a collector can emit.
 */
package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toResultWithBazaarInfo
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState

/**
 * An empty list gives Error("Data not found") rather than an empty Success; otherwise each row is
 * mapped in order, so three rows become three items.
 */
internal fun List<ResultWithBazaar>.toDateRangeRequestState(): RequestState<List<ResultWithBazaarInfo>> =
    if (isEmpty()) RequestState.Error("Data not found")
    else RequestState.Success(map { it.toResultWithBazaarInfo() })
