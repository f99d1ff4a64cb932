/*
 * Converts results and result slave rows between table and domain models in both directions, and
 * maps a result joined with its bazaar to a one-way info model.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.ResultSlaveTable
import com.telbevel.valberel.data.model.ResultTable
import com.telbevel.valberel.data.model.ResultWithBazaar
import com.telbevel.valberel.domain.local.model.Result
import com.telbevel.valberel.domain.local.model.ResultSlave
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo

fun ResultTable.toDomain(): Result = Result(
    resultID = resultID,
    bazaarID = bazaarID,
    resultStatus = resultStatus,
    isActive = isActive,
    isGameCommi = isGameCommi,
    gameDate = gameDate,
    deviceID = deviceID
)

fun Result.toTable(): ResultTable = ResultTable(
    resultID = resultID,
    bazaarID = bazaarID,
    resultStatus = resultStatus,
    isActive = isActive,
    isGameCommi = isGameCommi,
    gameDate = gameDate,
    deviceID = deviceID
)

fun ResultSlaveTable.toResultSlaveDomain(): ResultSlave = ResultSlave(
    resultSlaveId = resultSlaveId,
    resultId = resultId,
    gameId = gameId,
    winNumId = winNumId,
    amount = amount,
    deviceID = deviceID
)

/**
 * Inverse of toResultSlaveDomain; winNumId and amount are passed through as given.
 */
fun ResultSlave.toResultSlaveTable(): ResultSlaveTable = ResultSlaveTable(
    resultSlaveId = resultSlaveId,
    resultId = resultId,
    gameId = gameId,
    winNumId = winNumId,
    amount = amount,
    deviceID = deviceID
)

fun ResultWithBazaar.toResultWithBazaarInfo(): ResultWithBazaarInfo = ResultWithBazaarInfo(
    resultID = resultID,
    bazaarID = bazaarID,
    resultStatus = resultStatus,
    isGameCommission = isGameCommission,
    isJodi = isJodi,
    gameDate = gameDate,
    bazaarName = bazaarName,
    deviceID = deviceID
)
