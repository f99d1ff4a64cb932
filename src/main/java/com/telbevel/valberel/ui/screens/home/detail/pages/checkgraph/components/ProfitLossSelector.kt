/*
 * Lays out one header row of a game in the check graph: a leading icon, the title filling the
 * spare width, and two icon buttons at the end. The row keeps no state; each button only calls the
 * callback it was given, so the sorting itself happens in the caller.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Header of one game in the check graph: its icon and name, and the two sort buttons. [onAdd]
 * orders the numbers by profit (largest total first), [onRemove] by loss (smallest first).
 */
@Composable
fun ProfitLossSelector(
    title: String,
    image: ImageVector,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon, so it has no content description.
        Icon(imageVector = image, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // weight(1f) lets the title take the leftover width and pushes the two buttons to the
        // right edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )
        // The up arrow calls onAdd and the down arrow calls onRemove. Their content descriptions
        // name the order each one means, for screen readers.
        IconButton(onClick = onAdd) {
            Icon(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = "Profit first")
        }
        IconButton(onClick = onRemove) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = "Loss first")
        }
    }
}
