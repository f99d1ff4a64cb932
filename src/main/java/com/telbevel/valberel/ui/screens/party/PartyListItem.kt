/*
 * Renders one lazy-list row: the party at index becomes a PartyListCard that animates item changes
 * and fills the width. Its click and delete lambdas bind that party and are remembered, so they
 * are rebuilt only when the callback or the party changes.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.util.extensions.uiStyle

@Composable
internal fun LazyItemScope.PartyListItem(
    index: Int,
    items: List<PartyWithGameInfo>,
    onClick: (PartyWithGameInfo) -> Unit,
    onDelete: (PartyWithGameInfo) -> Unit,
) {
    // Throws if index is outside items.
    val item = items[index]
    PartyListCard(
        party = item,
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.surface,
        onClick = remember(onClick, item) { partyClickAction(onClick, item) },
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .uiStyle(),
        onDelete = remember(onDelete, item) { partyClickAction(onDelete, item) },
    )
}
