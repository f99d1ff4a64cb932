package com.telbevel.valberel.data.mapper

import com.telbevel.valberel.data.model.FamilyPanaTable
import com.telbevel.valberel.data.model.NumberTable
import com.telbevel.valberel.domain.local.model.FamilyPana
import com.telbevel.valberel.domain.local.model.GameNumber

/**
 * Read-only mapping of a number row; only id, number and gameID are carried over.
 */
fun NumberTable.toGameNumber(): GameNumber = GameNumber(
    id = id,
    number = number,
    gameID = gameID
)


/**
 * familyPanaTotal is exposed as sumValue, and the ID fields switch to lower-case Id spelling.
 */
fun FamilyPanaTable.toFamilyPana(): FamilyPana {
    return FamilyPana(
        familyId = familyID,
        familyPana = familyPana,
        familyGroupId = familyGroupID,
        sumValue = familyPanaTotal,
        deviceID = deviceID
    )
}
