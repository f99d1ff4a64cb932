/*
 * Sealed intents for the hawala list: add a hawala, or reset the party report.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

import com.telbevel.valberel.domain.local.model.Hawala

sealed class HawalaListUiIntent{

    data class AddHawala(val hawala: Hawala):HawalaListUiIntent()

    data object ResetPartyReport : HawalaListUiIntent()

}
