/*
 * Pairs a LocalDate with an index in one of three data-class variants, Year, Month or DayOfMonth,
 * so a when over them is exhaustive.
 */
package com.telbevel.valberel.ui.components

import kotlinx.datetime.LocalDate

sealed class SnappedDate(open val localDate: LocalDate, open val index: Int) {
    data class Year(
        override val localDate: LocalDate,
        override val index: Int
    ) : SnappedDate(localDate, index)

    data class Month(
        override val localDate: LocalDate,
        override val index: Int
    ) : SnappedDate(localDate, index)

    data class DayOfMonth(
        override val localDate: LocalDate,
        override val index: Int
    ) : SnappedDate(localDate, index)
}
