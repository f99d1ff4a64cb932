/*
 * Holds one number both as Int and as String, with a Double amount and a set of strings.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class NumberBox(
    val id: String = "",
    val numID: Int = 0,
    val strNum: String = "",
    val amount: Double = 0.0,
    val partySet: Set<String> = mutableSetOf()
)
