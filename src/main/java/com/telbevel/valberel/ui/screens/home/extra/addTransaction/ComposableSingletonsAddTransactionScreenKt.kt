/*
 * Holds reusable composable blocks for the add-transaction screen: a scrollbar thumb, text labels
 * and icons, each stored once in a field so every use gets the same lambda instance. It also
 * builds two preview trees, each nested Surface, then LookaheadScope, then AddTransactionContent.
 * The previews pass a fixed State, no-op callbacks, an empty successful list, two new
 * FocusRequesters and rememberAddTransactionState(), so nothing in them reaches a real view model.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.autoSizeText
import kotlin.time.Duration.Companion.seconds
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionContract
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.action_menu
import valberel.composeapp.generated.resources.close
import valberel.composeapp.generated.resources.img_logo
import valberel.composeapp.generated.resources.warlimatka_book

/**
 * Fields are read-only vals set when the object is first accessed, so each lambda is created once
 * per process.
 */
internal object ComposableSingletonsAddTransactionScreenKt {
    // Scrollbar thumb that fades out while the list is idle
    internal val `lambda-1`: @Composable (ScrollbarScope) -> Unit =
        @Composable { scrollbarScope ->
            scrollbarScope.Thumb(
                Modifier.fillMaxWidth()
                    .background(Color.Gray, RoundedCornerShape(50)),
                ThumbVisibility.HideWhileIdle(
                    fadeIn(),
                    fadeOut(),
                    2.5.seconds
                )
            )
        }

    /**
     * Takes no scope receiver, unlike the fields below, so it fits slots typed as () -> Unit.
     */
    internal val `lambda-3`: @Composable () -> Unit =
        @Composable {
            Text("Amount")
        }

    /**
     * The RowScope parameter is unused but lets this fit row-scoped content slots; the text is a
     * fixed literal, not a resource.
     */
    internal val `lambda-4`: @Composable (RowScope) -> Unit =
        @Composable {
            autoSizeText(
                text = "Reset",
                modifier = Modifier.padding(6.dp),
                fontWeight = FontWeight.Bold,
            )
        }

    /**
     * Same styling as the Reset label, but the text is resolved from string resources at
     * composition, so it follows the current locale.
     */
    internal val `lambda-5`: @Composable (RowScope) -> Unit =
        @Composable {
            autoSizeText(
                text = stringResource(Res.string.warlimatka_book),
                modifier = Modifier.padding(6.dp),
                fontWeight = FontWeight.Bold,
            )
        }

    internal val `lambda-6`: @Composable (RowScope) -> Unit =
        @Composable {
            // The action_menu string is the icon's content description, which is what
            // accessibility services announce.
            Icon(
                painterResource(Res.drawable.img_logo),
                stringResource(Res.string.action_menu),
            )
        }

    internal val `lambda-7`: @Composable (RowScope) -> Unit =
        @Composable {
            // Color is read from MaterialTheme at composition, so the label follows the active
            // color scheme.
            Text(
                text = "Paste",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }

    internal val `lambda-14`: @Composable (RowScope) -> Unit =
        @Composable {
            // Unlike the icon above, this content description is a fixed English literal and the
            // icon is tinted with the primary color.
            Icon(
                painterResource(Res.drawable.close),
                "Close",
                tint = MaterialTheme.colorScheme.primary,
            )
        }

    // Preview content for a single-user game
    private val `lambda-15`: @Composable (LookaheadScope) -> Unit =
        @Composable { lookaheadScope ->
            AddTransactionContent(
                AddTransactionContract.State(GameType.SINGLE_PANA.key, true),
                remember {
                    { _: AddTransactionContract.Intent -> }
                },
                RequestState.Success(emptyList()),
                remember {
                    {}
                },
                remember { FocusRequester() },
                remember { FocusRequester() },
                rememberAddTransactionState(),
                lookaheadScope,
            )
        }

    /**
     * Creates the LookaheadScope and passes it to the single-game preview, which forwards it as
     * AddTransactionContent's last argument.
     */
    private val `lambda-15-1`: @Composable () -> Unit =
        @Composable {
            LookaheadScope(`lambda-15`)
        }

    private val `lambda-16`: @Composable () -> Unit =
        @Composable {
            // Surface gives the preview a themed background and content color behind the screen.
            Surface(content = `lambda-15-1`)
        }

    // Preview content for a mixed-amount game
    private val `lambda-5-17`: @Composable (LookaheadScope) -> Unit =
        @Composable { lookaheadScope ->
            AddTransactionContent(
                AddTransactionContract.State(GameType.GENERAL_PANA_MIX_AMOUNT.key),
                remember {
                    { _: AddTransactionContract.Intent -> }
                },
                RequestState.Success(emptyList()),
                remember {
                    {}
                },
                remember { FocusRequester() },
                remember { FocusRequester() },
                rememberAddTransactionState(),
                lookaheadScope,
            )
        }

    /**
     * Same nesting as the single-game preview; only the State differs, built here from the
     * mixed-amount key alone.
     */
    private val `lambda-6-18`: @Composable () -> Unit =
        @Composable {
            LookaheadScope(`lambda-5-17`)
        }

    private val `lambda-7-19`: @Composable () -> Unit =
        @Composable {
            // Top of the mixed-amount preview tree: Surface, then LookaheadScope, then content.
            Surface(content = `lambda-6-18`)
        }
}
