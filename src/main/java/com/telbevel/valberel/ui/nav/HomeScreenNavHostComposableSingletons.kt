/*
 * Holds one shared composable lambda that shows the party detail screen for a Party.
 */
package com.telbevel.valberel.ui.nav

import androidx.compose.runtime.Composable
import com.telbevel.valberel.navigation.Party
import com.telbevel.valberel.ui.screens.party.PartyDetail

object HomeScreenNavHostComposableSingletons {
    /**
     * Built once with the object, so every caller reuses the same lambda instance.
     */
    val partyDetailLambda:@Composable ((Party) -> Unit) = { party -> showPartyDetail(party) }
}

@Composable
private fun showPartyDetail(party: Party) {
    PartyDetail()
}
