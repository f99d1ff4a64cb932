/*
 * Provides three small composables that draw the PDF, edit and delete icons from the shared
 * drawable resources as decorative icons with no content description.
 */
package com.telbevel.valberel.ui.screens.home.list.screen.homelist.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.edit_square
import valberel.composeapp.generated.resources.ic_delete
import valberel.composeapp.generated.resources.pictureAsPdf

@Composable
fun drawPdfIcon() {
    Icon(
        painter = painterResource(Res.drawable.pictureAsPdf)
        , contentDescription = null
    )
}

@Composable
fun drawEditIcon() {
    Icon(
        painter = painterResource(Res.drawable.edit_square)
        , contentDescription = null
    )
}

/**
 * The delete icon is forced to 26 dp, while the other two keep the Icon default size of 24 dp.
 */
@Composable
fun drawDeleteIcon() {
    Icon(
        painter = painterResource(Res.drawable.ic_delete)
        , contentDescription = null
        , modifier = Modifier.size(26.dp)
    )
}
