/*
 * Shows a message in a full-width, rounded, tinted box whose text scrolls sideways when it is too
 * long to fit.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AppMessage(message: String, modifier: Modifier = Modifier) {
        // Padding before the background is an outer margin, padding after it is spacing inside the
        // tinted shape, and the marquee comes last so only the text scrolls.
        Text(
            modifier = modifier.fillMaxWidth().padding(bottom = 8.dp).padding(horizontal = 10.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = MaterialTheme.shapes.medium
                ).padding(horizontal = 10.dp, vertical = 6.dp).basicMarquee(),
            text = message,
            style = MaterialTheme.typography.bodyMedium
        )
}
