/*
 * Pairs two strings, pana and amount, keeping the amount as text.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable

@Immutable
data class PanaAmount(
    val pana: String = "",
    val amount: String = ""
)
