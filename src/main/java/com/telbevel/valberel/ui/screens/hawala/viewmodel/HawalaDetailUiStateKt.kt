/*
 * Converts a display model back into a Hawala, under a fixed JVM class name.
 */
@file:JvmName("HawalaDetailUiStateKt")

package com.telbevel.valberel.ui.screens.hawala.viewmodel

import com.telbevel.valberel.domain.local.model.Hawala

/**
 * Null parties or description become empty strings, and a null amount becomes 0.0.
 */
fun HawalaModelToDisplay.toHawala(): Hawala {
    return Hawala(
        hawalaID = this.hawalaId,
        fromPartyID = this.fromParty?.partyID ?:"" ,
        toPartyID =  this.toParty?.partyID ?:"",
        amount = this.amount?.toDouble() ?: 0.0,
        isManualEntry = this.isManual,
        description = this.description?:"",
        hawalaDate = this.createdAt
    )
}
