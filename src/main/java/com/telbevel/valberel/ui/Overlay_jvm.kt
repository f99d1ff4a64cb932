/*
 * Shows a full-screen notice that an app update is required, built from an
 * ApplicationConfigDomain. Overlay reads the link once through platformAppUrl, draws a dimmed
 * backdrop with a centred card, and passes the link to UpdateMessageContent, whose button sends
 * taps through openStoreLink to openUrl.
 */
package com.telbevel.valberel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain
import com.telbevel.valberel.domain.service.platformAppUrl
import com.telbevel.valberel.openUrl

@Composable
fun Overlay(domain: ApplicationConfigDomain) {
    // Recomputed on each recomposition of Overlay; a blank result hides the store button further
    // down.
    val url = domain.platformAppUrl()
    
    // The black fill at 85% alpha covers all available space, so the content beneath stays faintly
    // visible around the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.85f)),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before fillMaxWidth, so the card spans the full width minus 20dp on each
        // side.
        Card(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
        ) {
            UpdateMessageContent(url)
        }
    }
}

/**
 * Passes the URL unchanged to openUrl.
 */
private fun openStoreLink(url: String) {
    openUrl(url)
}

@Composable
private fun UpdateMessageContent(url: String) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        androidx.compose.material3.Text(
            text = "Update Required",
            style = MaterialTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.size(12.dp))

        androidx.compose.material3.Text(
            text = "A new version of the app is available.\nYou cannot use the app until the update is installed.",
        )

        Spacer(modifier = Modifier.size(20.dp))

        // The store button is only shown when a link is configured for this platform
        if (url.isNotBlank()) {
            // The lambda captures the url from this composition, so a tap opens the link that the
            // card was drawn with.
            androidx.compose.material3.Button(onClick = { openStoreLink(url) }) {
                androidx.compose.material3.Text(text = "Open App Store")
            }
        }
    }
}
