/*
 * Binds a party to a callback, producing a no-argument lambda that passes it.
 */
package com.telbevel.valberel.ui.screens.party

import com.telbevel.valberel.domain.local.model.PartyWithGameInfo

internal fun partyClickAction(
    onClick: (PartyWithGameInfo) -> Unit,
    item: PartyWithGameInfo,
): () -> Unit = {
    onClick(item)
}
