/*
 * Declares insertion of single ResultSlave rows, plus reading and deleting all rows that share a
 * resultId.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.ResultSlave

interface ResultSlaveTableRepository {
    suspend fun insertResultSlaveTable(resultSlave: ResultSlave) : Long
    suspend fun getAllResultSlavesByResultId(resultId: String): List<ResultSlave>
    suspend fun deleteAllResultSlavesByResultId(resultId: String): Int
}
