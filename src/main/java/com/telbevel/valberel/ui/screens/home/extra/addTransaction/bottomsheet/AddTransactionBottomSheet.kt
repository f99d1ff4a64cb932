/*
 * Supplies small composable pieces for the add-transaction bottom sheet: a column header row, a
 * themed divider and a scrollbar thumb. The header and divider are ColumnScope extensions, so they
 * can only be called inside a Column. The thumb is a ScrollbarScope extension, so it must be
 * placed within a composeunstyled scrollbar.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.bottomsheet

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.ThumbVisibility
import com.composeunstyled.Thumb
import com.telbevel.valberel.ui.components.CustomBodyText
import kotlin.time.Duration.Companion.seconds

@Composable
fun ColumnScope.HeaderRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights .4, 1 and 1 sum to 2.4, so Index gets about 17% of the row width and each of
        // the other two columns about 42%; list rows must use the same weights to line up under
        // these labels.
        CustomBodyText(
            text = "Index",
            modifier = Modifier.weight(.4f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
        CustomBodyText(
            text = "Number",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
        CustomBodyText(
            text = "Amount * Rate",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun ColumnScope.Divider() {
    val colors = MaterialTheme.colorScheme
    // Colour comes from the current MaterialTheme outline, so the line follows light and dark
    // themes.
    HorizontalDivider(
        thickness = 1.2.dp,
        color = colors.outline
    )
}

@Composable
fun ScrollbarScope.ScrollbarThumb() {
    // RoundedCornerShape(50) is a 50 percent corner radius, which gives a pill shape;
    // HideWhileIdle fades the thumb in on scroll and fades it out after a 2.5 second idle delay.
    Thumb(
        Modifier
            .fillMaxWidth()
            .background(Color.Gray, RoundedCornerShape(50)),
        ThumbVisibility.HideWhileIdle(fadeIn(), fadeOut(), 2.5.seconds)
    )
}
