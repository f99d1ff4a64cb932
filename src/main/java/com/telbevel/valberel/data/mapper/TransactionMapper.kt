/*
 * Converts transactions and their slave rows between table and domain models in both directions,
 * and maps whole lists to table rows. Each list helper calls the single-row mapping on every
 * element, so a field must be added to both single-row directions to survive a round trip.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.TransactionSlaveTable
import com.telbevel.valberel.data.model.TransactionTable
import com.telbevel.valberel.domain.local.model.Transaction
import com.telbevel.valberel.domain.local.model.TransactionSlave

/**
 * Copies the edit, update and delete flags with their times unchanged, so delete and edit state
 * stays as stored.
 */
fun TransactionTable.toDomain(): Transaction = Transaction(
    transactionID = this.transactionID,
    resultID = this.resultID,
    partyID = this.partyID,
    isEdit = this.isEdit,
    deviceID = this.deviceID,
    gameName = this.gameName,
    originalNumber = this.originalNumber,
    isUpdate = this.isUpdate,
    isDelete = this.isDelete,
    deleteTime = this.deleteTime,
    updateTime = this.updateTime
)

fun Transaction.toTable(): TransactionTable = TransactionTable(
    transactionID = this.transactionID,
    resultID = this.resultID,
    partyID = this.partyID,
    isEdit = this.isEdit,
    deviceID = this.deviceID,
    gameName = this.gameName,
    originalNumber = this.originalNumber,
    isUpdate = this.isUpdate,
    isDelete = this.isDelete,
    deleteTime = this.deleteTime,
    updateTime = this.updateTime
)

/**
 * Copies betting rate, betting amount, commission and win amounts as they are; no amount is
 * recomputed here.
 */
fun TransactionSlaveTable.toSlaveDomain(): TransactionSlave = TransactionSlave(
    tSlaveId = this.tSlaveId,
    transactionId = this.transactionId,
    resultId = this.resultId,
    partyId = this.partyId,
    numberId = this.numberId,
    number = this.number,
    isLagai = this.isLagai,
    bettingRate = this.bettingRate,
    bettingAmount = this.bettingAmount,
    commiAmount = this.commiAmount,
    winAmount = this.winAmount,
    tSlaveDate = this.tSlaveDate,
    deviceID = this.deviceID,
    isUpdate = this.isUpdate,
    isDelete = this.isDelete,
    deleteTime = this.deleteTime,
    updateTime = this.updateTime
)

/**
 * Inverse of toSlaveDomain.
 */
fun TransactionSlave.toSlaveTable(): TransactionSlaveTable = TransactionSlaveTable(
    tSlaveId = this.tSlaveId,
    transactionId = this.transactionId,
    resultId = this.resultId,
    partyId = this.partyId,
    numberId = this.numberId,
    number = this.number,
    isLagai = this.isLagai,
    bettingRate = this.bettingRate,
    bettingAmount = this.bettingAmount,
    commiAmount = this.commiAmount,
    winAmount = this.winAmount,
    tSlaveDate = this.tSlaveDate,
    deviceID = this.deviceID,
    isUpdate = this.isUpdate,
    isDelete = this.isDelete,
    deleteTime = this.deleteTime,
    updateTime = this.updateTime
)

@JvmName("transactionToEntity")
fun List<Transaction>.toTableList(): List<TransactionTable> = map { transaction -> transaction.toTable() }

/**
 * Same pattern for slave rows.
 */
@JvmName("transactionSlaveToEntity")
fun List<TransactionSlave>.toSlaveTableList(): List<TransactionSlaveTable> = map { transactionSlave -> transactionSlave.toSlaveTable() }
