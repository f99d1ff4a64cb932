/*
 * Provides fixed icons for history item actions. Each one loads a drawable through the generated
 * Res accessors and passes a null content description, so none of them carries an accessibility
 * label of its own.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelisthistory.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_delete
import valberel.composeapp.generated.resources.ic_recall
import valberel.composeapp.generated.resources.pictureAsPdf

@Composable
private fun PdfIcon() {
    Icon(painterResource(Res.drawable.pictureAsPdf), null)
}

@Composable
private fun RecallIcon() {
    Icon(painterResource(Res.drawable.ic_recall), null)
}

@Composable
private fun DeleteIcon() {
    // Sized to 26 dp, larger than the 24 dp that Icon uses when no size is given.
    Icon(painterResource(Res.drawable.ic_delete), null, modifier = Modifier.size(26.dp))
}
