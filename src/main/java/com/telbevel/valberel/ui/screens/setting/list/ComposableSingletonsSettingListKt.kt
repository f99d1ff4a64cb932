/*
 * Holds the fixed pieces of the setting list screen as composable lambdas kept in fields of a
 * singleton object, so each lambda is built once and the same instance goes to every caller. Each
 * lambda's receiver matches the slot it fills: RowScope for icons and button content, ColumnScope
 * for row labels, ScrollbarScope for the scrollbar thumb, and no receiver for the plain heading
 * and subtitle texts. None of them takes data or keeps state. Text comes from string resources or
 * literals, and images come from drawable resources, both read during composition. The two private
 * preview fields are chained, with the themed one wrapping the other in AppTheme.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.AppTheme
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingContract
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.arrowForwardIos
import valberel.composeapp.generated.resources.error
import valberel.composeapp.generated.resources.icCountry
import valberel.composeapp.generated.resources.ic_list
import valberel.composeapp.generated.resources.ic_theme
import valberel.composeapp.generated.resources.ok
import valberel.composeapp.generated.resources.permDeviceInformation
import valberel.composeapp.generated.resources.privacyPolicy
import valberel.composeapp.generated.resources.subtitle
import valberel.composeapp.generated.resources.title

/**
 * Every field is a val set once when the object is first used, so a lambda keeps the same identity
 * across recompositions.
 */
internal object ComposableSingletonsSettingListKt {

    /**
     * Button content showing the ok string in the theme's primary color; the color is read from
     * MaterialTheme during composition, so it follows whichever theme encloses the caller.
     */
    val okButtonLabel: @Composable RowScope.() -> Unit =
        {
            AppText(
                stringResource(Res.string.ok),
                color = MaterialTheme.colorScheme.primary
            )
        }

    /**
     * Heading built from the title string with titleLarge typography and ExtraBold weight;
     * titleLabel shows the same string without this style.
     */
    val titleHeading: @Composable () -> Unit =
        {
            AppText(
                stringResource(Res.string.title),
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleLarge
            )
        }

    /**
     * Subtitle string with AppText's defaults for everything else.
     */
    val subtitleText: @Composable () -> Unit =
        {
            AppText(
                stringResource(Res.string.subtitle)
            )
        }

    /**
     * Label for the user detail row. Its 10.dp padding on every side is the same as in
     * selectThemeLabel, titleLabel and privacyPolicyLabel, so the four row labels share the same
     * spacing.
     */
    val userDetailLabel: @Composable ColumnScope.() -> Unit =
        {
            AppText(
                "User Detail",
                Modifier.padding(10.dp)
            )
        }

    /**
     * Leading icon for the user detail row. Its vertical 10.dp padding equals the labels' vertical
     * padding, and the literal text serves as the accessibility description.
     */
    val userDetailIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.permDeviceInformation),
                "User Detail",
                Modifier.padding(vertical = 10.dp)
            )
        }

    /**
     * The null content description marks this icon as decorative, so accessibility services skip
     * it.
     */
    val countryIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.icCountry),
                null
            )
        }

    /**
     * Identical to countryIcon but kept as a separate instance, so each slot owns its own lambda.
     */
    val secondCountryIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.icCountry),
                null
            )
        }

    /**
     * Label for the theme selection row, padded 10.dp on every side like the other row labels.
     */
    val selectThemeLabel: @Composable ColumnScope.() -> Unit =
        {
            AppText(
                "Select Theme",
                Modifier.padding(10.dp)
            )
        }

    /**
     * Has no modifier, so unlike userDetailIcon and errorIcon it adds no vertical padding of its
     * own.
     */
    val themeIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.ic_theme),
                "Theme"
            )
        }

    /**
     * Rotating the forward arrow by 90 degrees makes it point down, marking this row as a dropdown
     * rather than navigation; the plain arrows in moreArrowIcon and privacyPolicyArrowIcon are not
     * rotated.
     */
    val dropdownArrowIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.arrowForwardIos),
                "more icon",
                Modifier
                    .padding(end = 6.dp)
                    .rotate(90f)
                    .size(18.dp)
            )
        }

    /**
     * Same title string as titleHeading but without the heading style, padded for use as a list
     * row label.
     */
    val titleLabel: @Composable ColumnScope.() -> Unit =
        {
            AppText(
                stringResource(Res.string.title),
                Modifier.padding(10.dp)
            )
        }

    /**
     * Error drawable whose content description is the title string rather than a separate error
     * text.
     */
    val errorIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.error),
                stringResource(Res.string.title),
                Modifier.padding(vertical = 10.dp)
            )
        }

    /**
     * Padding comes before size in the chain, so the 6.dp sits outside the 18.dp icon box: the
     * arrow takes 18 + 6 = 24.dp of width.
     */
    val moreArrowIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.arrowForwardIos),
                "more icon",
                Modifier
                    .padding(end = 6.dp)
                    .size(18.dp)
            )
        }

    /**
     * Privacy policy row label built from the privacyPolicy string, with the shared 10.dp padding.
     */
    val privacyPolicyLabel: @Composable ColumnScope.() -> Unit =
        {
            AppText(
                stringResource(Res.string.privacyPolicy),
                Modifier.padding(10.dp)
            )
        }

    /**
     * Reuses the privacyPolicy string as its content description, so the label and the icon
     * announce the same text.
     */
    val privacyPolicyIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.ic_list),
                stringResource(Res.string.privacyPolicy),
                Modifier.padding(vertical = 10.dp)
            )
        }

    /**
     * Same drawable, size and padding as moreArrowIcon, kept as a separate field so the privacy
     * policy row has its own instance.
     */
    val privacyPolicyArrowIcon: @Composable RowScope.() -> Unit =
        {
            Icon(
                painterResource(Res.drawable.arrowForwardIos),
                "more icon",
                Modifier
                    .padding(end = 6.dp)
                    .size(18.dp)
            )
        }

    /**
     * The thumb fills the track width and is painted dark gray. RoundedCornerShape(50) rounds each
     * corner by 50 percent of the shorter side, which gives it pill-shaped ends. HideWhileIdle
     * receives fadeIn and fadeOut transitions and a 2.5-second duration, which toDuration turns
     * into 2500 milliseconds.
     */
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit =
        {
            Thumb(
                Modifier
                    .fillMaxWidth()
                    .background(
                        Color.DarkGray,
                        RoundedCornerShape(50)
                    ),
                ThumbVisibility.HideWhileIdle(
                    fadeIn(),
                    fadeOut(),
                    2.5.toDuration(DurationUnit.SECONDS)
                )
            )
        }

    /**
     * Preview content: no-op callbacks, a default State and empty number and email strings, so
     * the list renders without a view model.
     */
    private val settingListPreviewContent: @Composable () -> Unit =
        {
            SettingListContent(
                {},
                SettingContract.State(),
                {},
                number = "",
                email = ""
            )
        }

    /**
     * Passes settingListPreviewContent to AppTheme as its content, along with the literal
     * arguments true and false, so the preview list is composed inside that theme.
     */
    private val themedSettingListPreview: @Composable () -> Unit =
        {
            AppTheme(
                true,
                false,
                settingListPreviewContent
            )
        }
}
