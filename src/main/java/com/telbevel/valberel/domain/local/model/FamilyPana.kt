/*
 * Immutable family pana record in which every field defaults to an empty string or zero.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class FamilyPana(
    val familyID: String = "",
    val familyPana: String = "",
    val familyGroupID: Int = 0,
    val familyPanaTotal: Int = 0,
    val deviceID: String = ""
)
