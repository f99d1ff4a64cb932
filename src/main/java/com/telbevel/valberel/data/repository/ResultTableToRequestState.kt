package com.telbevel.valberel.data.repository

import com.telbevel.valberel.data.mapper.toDomain
import com.telbevel.valberel.data.model.ResultTable
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.model.RequestState

/**
 * Converts a nullable [ResultTable] into a domain [RequestState] stream element.
 * Emits [RequestState.Success] when non-null, otherwise [RequestState.Error].
 */
internal fun ResultTable?.toResultRequestState(): RequestState<Result> {
    // A null row becomes "Data not found", which collectors can tell apart from the "Failed to
    // load data" emitted on exceptions.
    return if (this != null) RequestState.Success(data = this.toDomain())
    else RequestState.Error("Data not found")
}
