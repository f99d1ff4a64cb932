/*
 * Holds two composable lambdas in an internal object, so each is created once and shared: an add
 * icon, and a RowScope text showing the localized add_new_party string, centred.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.add_new_party

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPartySelection {

    val partyIconLambda:
            @androidx.compose.runtime.Composable() (() -> Unit) =
        @Composable
        partyIconContent@{
            // Decorative: a null contentDescription keeps accessibility services from announcing
            // the icon.
            Icon(
                painter = painterResource(Res.drawable.add),
                contentDescription = null
            )
        }


    val partyTextLambda: @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) =
        @Composable
        partyTextContent@{
            // stringResource resolves the text for the current locale when composed; the RowScope
            // receiver lets it be placed as row content.
            CustomText(
                text = stringResource(Res.string.add_new_party),
                textAlign = TextAlign.Center
            )
        }
}
