package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.LadgerBalance
import com.telbevel.valberel.data.model.LedgerFromToAmount
import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.model.LedgerPartyAmount

/**
 * Renames several columns: lbID to balanceID, fromPartyID to partyID, toPartyID to partyToID,
 * tSlaveID to partnershipTableId, isDeclare to isSubscribe.
 */
fun LadgerBalance.toDomainBalance(): LedgerBalance = LedgerBalance(
    balanceID = lbID,
    partyID = fromPartyID,
    partyToID = toPartyID,
    amount = amount,
    partnershipTableId = tSlaveID,
    isCommission = isCommission,
    isTPCommission = isTPCommission,
    isTPBhag = isTPBhag,
    deviceID = deviceID,
    isSubscribe = isDeclare
)

fun LedgerBalance.toBalanceTable(): LadgerBalance = LadgerBalance(
    lbID = balanceID,
    fromPartyID = partyID,
    toPartyID = partyToID,
    amount = amount,
    tSlaveID = partnershipTableId,
    isCommission = isCommission,
    isTPCommission = isTPCommission,
    isTPBhag = isTPBhag,
    deviceID = deviceID,
    isDeclare = isSubscribe
)

/**
 * One-way mapping of an aggregated row; totalAmount becomes amount, and toPartyId keeps its
 * spelling.
 */
fun LedgerFromToAmount.toPartyAmount(): LedgerPartyAmount = LedgerPartyAmount(
    id = this.id,
    partyId = fromPartyID,
    partyToId = toPartyId,
    amount = totalAmount
)

/**
 * JvmName keeps this list extension from clashing on the JVM with other List mapping functions of
 * the same erased signature.
 */
@JvmName("ledgerBalanceToEntity")
fun List<LedgerBalance>.toBalanceEntities(): List<LadgerBalance> = map { it.toBalanceTable() }
