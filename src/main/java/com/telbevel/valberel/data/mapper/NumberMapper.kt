/*
 * Maps number and family pana table rows to domain models, one way only, by copying their named
 * fields.
 */
package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.FamilyPanaTable
import com.telbevel.valberel.data.model.NumberTable
import com.telbevel.valberel.domain.local.model.FamilyPana
import com.telbevel.valberel.domain.local.model.GameNumber

/**
 * Keeps gameID, so each game number stays linked to its game.
 */
fun NumberTable.toGameNumber(): GameNumber = GameNumber(
    id = id,
    number = number,
    gameID = gameID
)


/**
 * Field-for-field copy of a family pana row.
 */
fun FamilyPanaTable.toFamilyPana(): FamilyPana {
    return FamilyPana(
        familyID = familyID,
        familyPana = familyPana,
        familyGroupID = familyGroupID,
        familyPanaTotal = familyPanaTotal,
        deviceID = deviceID
    )
}
