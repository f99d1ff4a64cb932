package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.ui.components.topBarMain
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.getAddNewBazaar
import valberel.composeapp.generated.resources.getEdit
import valberel.composeapp.generated.resources.getFieldEndIcon
import valberel.composeapp.generated.resources.getParty
import valberel.composeapp.generated.resources.getPersonEdit

/**
 * Reusable composable lambdas for PartyDetail.
 */

@Composable
private fun PartyTitleBar() {
    // The title is read from string resources, so it follows the current locale.
    topBarMain(
        title = stringResource(Res.string.getParty)
    )
}

@Composable
private fun AddPartyIcon() {
    // This is the only icon here with a content description; the others pass null and are skipped
    // by accessibility services.
    Icon(painterResource(Res.drawable.getPersonEdit), contentDescription = "Add")
}

@Composable
private fun PartyScrollbarThumb(scope: ScrollbarScope) {
    scope.Thumb(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black, RoundedCornerShape(50)),
        ThumbVisibility.HideWhileIdle(
            enter = fadeIn(),
            exit = fadeOut(),
            hideDelay = 2.5.toDuration(DurationUnit.SECONDS),
        )
    )
}

@Composable
private fun PartyInfoIcon() {
    // The tint follows the theme's primary color, so this icon changes with the color scheme while
    // the other icons keep Icon's default tint.
    Icon(
        painter = painterResource(Res.drawable.getFieldEndIcon),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun PartyRowIcon(scope: RowScope) {
    Icon(painter = painterResource(Res.drawable.getAddNewBazaar), contentDescription = null)
}

@Composable
private fun PartyEditIcon() {
    Icon(painter = painterResource(Res.drawable.getEdit), contentDescription = null)
}
