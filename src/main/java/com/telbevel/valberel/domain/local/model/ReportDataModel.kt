/*
 * Bundles one result with check and expand flags and the triples shown under it.
 */
package com.telbevel.valberel.domain.local.model

import androidx.compose.runtime.Immutable
import kotlin.collections.emptyList

/**
 * Only resultTblModel must be passed; every other field has a default.
 */
@Immutable
data class ReportDataModel(
    val id: String = "",
    val isCheck: Boolean = false,
    val isExpand: Boolean = false,
    val resultTblModel: ResultWithBazaarInfo,
    val arrResultShowList: List<Triple<Game?, GameNumber?, ResultSlave>> = emptyList()
)
