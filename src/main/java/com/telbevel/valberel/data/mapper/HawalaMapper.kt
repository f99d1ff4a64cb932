/*
 * Converts hawala records between table rows and domain models by copying each named field
 * unchanged; plain hawalas go both ways, while transaction rows only go from table to domain, with
 * hawalaDesc keeping its own name rather than becoming description.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.HawalaTable
import com.telbevel.valberel.data.model.HawalaTransactionTable
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.HawalaTransaction

/**
 * Maps a stored hawala to the domain, field for field.
 */
fun HawalaTable.toDomain(): Hawala = Hawala(
    hawalaID = hawalaID,
    fromPartyID = fromPartyID,
    toPartyID = toPartyID,
    amount = amount,
    isManualEntry = isManualEntry,
    resultID = resultID,
    description = description,
    hawalaDate = hawalaDate,
    isVisible = isVisible,
    deviceID = deviceID
)

fun Hawala.toTable(): HawalaTable = HawalaTable(
    hawalaID = hawalaID,
    fromPartyID = fromPartyID,
    toPartyID = toPartyID,
    amount = amount,
    isManualEntry = isManualEntry,
    resultID = resultID,
    description = description,
    hawalaDate = hawalaDate,
    isVisible = isVisible,
    deviceID = deviceID
)

/**
 * One-way mapping only; there is no matching function back to the table here.
 */
fun HawalaTransactionTable.toTransactionDomain(): HawalaTransaction = HawalaTransaction(
    hawalaTransactionID = hawalaTransactionID,
    fromPartyID = fromPartyID,
    toPartyID = toPartyID,
    amount = amount,
    hawalaDesc = hawalaDesc,
    deviceID = deviceID
)
