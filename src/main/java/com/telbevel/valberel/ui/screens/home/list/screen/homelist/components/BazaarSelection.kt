package com.telbevel.valberel.ui.screens.home.list.screen.homelist.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add

/**
 * Draws the add icon from shared resources with no content description, so screen readers skip it
 * and any label must come from the enclosing control.
 */
@Composable
fun drawBazaarIcon() {
    Icon(
        painter = painterResource(Res.drawable.add)
        , contentDescription = null
    )
}
