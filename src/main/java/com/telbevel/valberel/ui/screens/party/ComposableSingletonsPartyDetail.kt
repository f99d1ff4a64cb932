/*
 * Stateless composables for the party detail screen, covering the top bar, action and field icons,
 * and a scrollbar thumb. Strings and drawables are resolved from the generated Res resources at
 * composition, so they follow the current locale and resource set. The thumb takes the
 * ScrollbarScope from the enclosing scrollbar and matches the history list's thumb in shape,
 * colour and timing.
 */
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
import valberel.composeapp.generated.resources.addNewBazaar
import valberel.composeapp.generated.resources.edit
import valberel.composeapp.generated.resources.fieldEndIcon
import valberel.composeapp.generated.resources.party
import valberel.composeapp.generated.resources.personEdit

/**
 * Reusable composable lambdas for PartyDetail.
 */

@Composable
internal fun PartyTopBar() {
    topBarMain(
        title = stringResource(Res.string.party)
    )
}

@Composable
internal fun AddPartyIcon() {
    // This is the only icon here with an accessibility label, and it uses the literal "Add" rather
    // than a string resource.
    Icon(painterResource(Res.drawable.personEdit), contentDescription = "Add")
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
    Icon(
        painter = painterResource(Res.drawable.fieldEndIcon),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun PartyRowIcon(scope: RowScope) {
    Icon(painter = painterResource(Res.drawable.addNewBazaar), contentDescription = null)
}

@Composable
private fun PartyEditIcon() {
    Icon(painter = painterResource(Res.drawable.edit), contentDescription = null)
}
