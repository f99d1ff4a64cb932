/*
 * Maps ledger rows between the table type, spelled LadgerBalance, and the domain LedgerBalance,
 * and turns aggregated from-to amount rows into party amounts, one way only. The list helper
 * builds on the single-row mapping.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.LadgerBalance
import com.telbevel.valberel.data.model.LedgerFromToAmount
import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.LedgerPartyAmount

/**
 * Field-for-field copy of a ledger balance row.
 */
fun LadgerBalance.toDomainBalance(): LedgerBalance = LedgerBalance(
    lbID = lbID,
    fromPartyID = fromPartyID,
    toPartyID = toPartyID,
    amount = amount,
    tSlaveID = tSlaveID,
    isCommission = isCommission,
    isTPCommission = isTPCommission,
    isTPBhag = isTPBhag,
    deviceID = deviceID,
    isDeclare = isDeclare
)

fun LedgerBalance.toBalanceTable(): LadgerBalance = LadgerBalance(
    lbID = lbID,
    fromPartyID = fromPartyID,
    toPartyID = toPartyID,
    amount = amount,
    tSlaveID = tSlaveID,
    isCommission = isCommission,
    isTPCommission = isTPCommission,
    isTPBhag = isTPBhag,
    deviceID = deviceID,
    isDeclare = isDeclare
)

/**
 * One-way mapping of an aggregated row; toPartyId keeps its spelling.
 */
fun LedgerFromToAmount.toPartyAmount(): LedgerPartyAmount = LedgerPartyAmount(
    id = this.id,
    fromPartyID = fromPartyID,
    toPartyId = toPartyId,
    totalAmount = totalAmount
)

@JvmName("ledgerBalanceToEntity")
fun List<LedgerBalance>.toBalanceEntities(): List<LadgerBalance> = map { it.toBalanceTable() }
