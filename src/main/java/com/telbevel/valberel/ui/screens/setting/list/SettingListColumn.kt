/*
 * Draws the settings screen as a scrolling column with a thin scrollbar laid over its right edge.
 * At the top are route cards for games, bazaar, the all-games route and shortcuts, followed by
 * sections for account, party code, language, amount colors, theme, other info, privacy policy and
 * legal. A route card passes its route string to onSettingClick and is highlighted when backStack
 * is a matching route type. When both transition scopes are given, each card also shares its
 * bounds and title with the screen it opens. The other rows only set caller-owned MutableState
 * flags or call callbacks, so this composable draws no sheet, picker or dialog itself.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavKey

import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.devx.kdeviceinfo.rememberDeviceInfoXState
import com.telbevel.valberel.ui.components.TextRow
import com.telbevel.valberel.ui.screens.setting.route.BazaarList
import com.telbevel.valberel.ui.screens.setting.route.DeletedGame
import com.telbevel.valberel.ui.screens.setting.route.Game
import com.telbevel.valberel.ui.screens.setting.route.GameList
import com.telbevel.valberel.ui.screens.setting.route.Shortcuts
import com.telbevel.valberel.openUrl
import com.telbevel.valberel.util.helper.LocalShowThemeSetting
import com.telbevel.valberel.util.ui.windowWidth
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.english
import valberel.composeapp.generated.resources.hindi
import valberel.composeapp.generated.resources.language
import valberel.composeapp.generated.resources.privacyPolicy

/**
 * Each route string does three jobs: it is the card's visible title, the argument given to
 * onSettingClick, and part of the shared-transition keys. Of padding, only the top and bottom
 * insets are used. Each MutableState parameter is written by one row here and is read elsewhere.
 */
@Composable
internal fun SettingListColumn(
    backStack: NavKey?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedVisibilityScope?,
    onSettingClick: (String) -> Unit,
    navigationGameListRoute: String,
    navigationBazaarListRoute: String,
    navigationGameAllListRoute: String,
    navigationShortcutsListRoute: String,
    showUserDetail: MutableState<Boolean>,
    isLossColorSelected: MutableState<Boolean>,
    showColorPicker: MutableState<Boolean>,
    winAmountColor: Color,
    lossAmountColor: Color,
    showThemeSheet: MutableState<Boolean>,
    showAlertDialog: MutableState<Boolean>,
    padding: PaddingValues,
    isPartyCode: Boolean,
    onPartyCodeClick: () -> Unit,
    onLanguageChange: (Boolean) -> Unit = {},
    privacyText: String = "",
    privacyUrl: String = "",
    isHindi: Boolean = false,
    number: String = "",
    email: String = "",
) {
    // A single scroll state drives both the column's verticalScroll and the scrollbar, so the
    // thumb follows the column's position.
    val scrollState = rememberScrollState()
    // Created from scrollState rather than kept separately, so dragging the thumb and scrolling
    // the content move together.
    val scrollbarState = rememberScrollbarState(scrollState)
        // The Box stacks the scrolling column and the scrollbar, which is aligned to CenterEnd on
        // top of it. The horizontal insets of padding are ignored here; the column adds its own
        // 12dp on each side instead.
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding(),
                )


        ) {
            // The padding modifiers come after verticalScroll, so they apply inside the scrolled
            // content. The 10dp bottom gap therefore appears only once the list is scrolled to its
            // end and is not a fixed margin.
            Column(
                Modifier.Companion
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 10.dp)
            ) {
                // The highlight follows the current back-stack key. If it is a GameList or a Game,
                // this card animates to the primary color; any other key, including null, animates
                // it back to Unspecified. The same color is used for both the border and the fill.
                val bgGames by animateColorAsState(
                    targetValue = when (backStack) {
                        is GameList, is Game -> {
                            MaterialTheme.colorScheme.primary
                        }
                        else -> Color.Companion.Unspecified
                    },
                )
                // The click lambda is remembered with onSettingClick and the route as keys, so a
                // new lambda is made only when one of them changes. The sharedBounds key has the
                // prefix "setting_card_" while the title uses "setting_" (see sharedElement). For
                // a route "Games" the two keys are "setting_card_Games" and "setting_Games", which
                // keeps the card and its title apart even though both come from the same string.
                TextRow(
                    modifier = Modifier.Companion
                        .padding(bottom = 6.dp)
                        .fillMaxWidth()
                        .then(
                            if (sharedTransitionScope != null && animatedContentScope != null) {
                                // sharedBounds and rememberSharedContentState are members of
                                // SharedTransitionScope, so they can only be reached inside this
                                // with block.
                                with(sharedTransitionScope) {
                                    Modifier.Companion.sharedBounds(
                                        rememberSharedContentState("setting_card_$navigationGameListRoute"),
                                        animatedVisibilityScope = animatedContentScope,
                                    )
                                }
                            } else {
                                // Without both scopes, the empty Modifier leaves the chain
                                // unchanged and the card is drawn with no transition.
                                Modifier.Companion
                            },
                        ),
                    padding = PaddingValues(start = 6.dp),
                    borderStroke = BorderStroke(
                        width = 0.8.dp,
                        color = bgGames
                    ),
                    color = bgGames,
                    onClick = remember(onSettingClick, navigationGameListRoute) { { onSettingClick(navigationGameListRoute) } },
                    title = {
                        Text(
                            text = navigationGameListRoute,
                            modifier = Modifier.Companion.sharedElement(
                                sharedTransitionScope,
                                animatedContentScope,
                                navigationGameListRoute
                            )
                        )
                    },
                    endContent = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = navigationGameListRoute)
                    }
                )


                // The bazaar card is highlighted only when backStack is a BazaarList; unlike the
                // games card, no detail type counts for it.
                val bgBazaar by animateColorAsState(
                    targetValue = when (backStack) {
                        is BazaarList -> {
                            MaterialTheme.colorScheme.primary
                        }

                        else -> Color.Companion.Unspecified
                    },
                )
                // Uses the same layout and keying as the games card, but with
                // navigationBazaarListRoute.
                TextRow(
                    modifier = Modifier.Companion
                        .padding(bottom = 6.dp)
                        .fillMaxWidth()
                        .then(
                            if (sharedTransitionScope != null && animatedContentScope != null) {
                                with(sharedTransitionScope) {
                                    Modifier.Companion.sharedBounds(
                                        rememberSharedContentState("setting_card_$navigationBazaarListRoute"),
                                        animatedVisibilityScope = animatedContentScope,
                                    )
                                }
                            } else {
                                Modifier.Companion
                            },
                        ),
                    padding = PaddingValues(start = 6.dp),
                    borderStroke = BorderStroke(
                        width = 0.8.dp,
                        color = bgBazaar
                    ),
                    color = bgBazaar,
                    onClick = remember(onSettingClick, navigationBazaarListRoute) { { onSettingClick(navigationBazaarListRoute) } },
                    title = {
                        Text(
                            text = navigationBazaarListRoute,
                            modifier = Modifier.Companion.sharedElement(
                                sharedTransitionScope,
                                animatedContentScope,
                                navigationBazaarListRoute
                            )
                        )
                    },
                    endContent = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = navigationBazaarListRoute)
                    }
                )

                // This card is titled and navigated with navigationGameAllListRoute, but its
                // highlight is tied to the DeletedGame key type.
                val bgGamesAll by animateColorAsState(
                    targetValue = when (backStack) {
                        is DeletedGame -> {
                            MaterialTheme.colorScheme.primary
                        }
                        else -> Color.Companion.Unspecified
                    },
                )
                // Uses the same card pattern; its shared keys are built from
                // navigationGameAllListRoute.
                TextRow(
                    modifier = Modifier.Companion
                        .padding(bottom = 6.dp)
                        .fillMaxWidth()
                        .then(
                            if (sharedTransitionScope != null && animatedContentScope != null) {
                                with(sharedTransitionScope) {
                                    Modifier.Companion.sharedBounds(
                                        rememberSharedContentState("setting_card_$navigationGameAllListRoute"),
                                        animatedVisibilityScope = animatedContentScope,
                                    )
                                }
                            } else {
                                Modifier.Companion
                            },
                        ),
                    padding = PaddingValues(start = 6.dp),
                    borderStroke = BorderStroke(
                        width = 0.8.dp,
                        color = bgGamesAll
                    ),
                    color = bgGamesAll,
                    onClick = remember(onSettingClick, navigationGameAllListRoute) { { onSettingClick(navigationGameAllListRoute) } },
                    title = {
                        Text(
                            text = navigationGameAllListRoute,
                            modifier = Modifier.Companion.sharedElement(
                                sharedTransitionScope,
                                animatedContentScope,
                                navigationGameAllListRoute
                            )
                        )
                    },
                    endContent = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = navigationGameAllListRoute)
                    }
                )


                // The animated color is computed even when the shortcuts row below is hidden, so
                // the animation call runs on every composition whatever the window size.
                val bgShortcuts by animateColorAsState(
                    targetValue = when (backStack) {
                        is Shortcuts -> {
                            MaterialTheme.colorScheme.primary
                        }

                        else -> Color.Companion.Unspecified
                    },
                )
                // The shortcuts entry is only offered on wide windows or on desktop.
                if (currentWindowAdaptiveInfo().windowSizeClass.windowWidth() >= 680.dp || rememberDeviceInfoXState().isDesktop) {

                    // Either condition is enough to show this row. For example, a 600dp window on
                    // a non-desktop device hides it, while a desktop shows it at any width.
                    TextRow(
                        modifier = Modifier.Companion
                            .padding(bottom = 6.dp)
                            .fillMaxWidth()
                            .then(
                                if (sharedTransitionScope != null && animatedContentScope != null) {
                                    with(sharedTransitionScope) {
                                        Modifier.Companion.sharedBounds(
                                            rememberSharedContentState("setting_card_$navigationShortcutsListRoute"),
                                            animatedVisibilityScope = animatedContentScope,
                                        )
                                    }
                                } else {
                                    Modifier.Companion
                                },
                            ),
                        padding = PaddingValues(start = 6.dp),
                        borderStroke = BorderStroke(
                            width = 0.8.dp,
                            color = bgShortcuts
                        ),
                        color = bgShortcuts,
                        onClick = remember(onSettingClick, navigationShortcutsListRoute) { { onSettingClick(navigationShortcutsListRoute) } },
                        title = {
                            Text(
                                text = navigationShortcutsListRoute,
                                modifier = Modifier.Companion.sharedElement(
                                    sharedTransitionScope,
                                    animatedContentScope,
                                    navigationShortcutsListRoute
                                )
                            )
                        },
                        endContent = {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = navigationShortcutsListRoute)
                        }
                    )
                }


                // From here on, rows no longer navigate through onSettingClick; each one sets a
                // flag or calls a callback.
                SectionHeader("Account")

                // The click lambda is remembered with no keys, so it keeps the showUserDetail
                // object from the first composition. The caller has to keep passing that same
                // state object for later clicks to reach it.
                TextRow(
                    modifier = Modifier.Companion.padding(bottom = 6.dp)
                        .fillMaxWidth(),
                    padding = PaddingValues(start = 6.dp),
                    onClick = remember { { showUserDetail.value = true } },
                    title = { SettingRowTitle(ComposableSingletonsSettingListKt.userDetailIcon, ComposableSingletonsSettingListKt.userDetailLabel) },
                    endContent = { Row { ComposableSingletonsSettingListKt.moreArrowIcon.invoke(this) } }
                )
                // The administrator's phone and email from the server's configuration; a click copies one.
                if (number.isNotBlank()) {
                    // Blank or whitespace-only numbers are skipped by isNotBlank. This row has no
                    // start padding, unlike the rows around it, and its click lambda is created
                    // anew on every composition. this@Column hands the enclosing ColumnScope to
                    // SettingPhoneText.
                    TextRow(
                        modifier = Modifier.Companion.padding(bottom = 6.dp).fillMaxWidth(),
                        onClick = { copyTextToClipboard(number) },
                        title = { SettingPhoneText(number, this@Column) }
                    )
                }
                // Follows the same rule as the number row: the row is shown only for a non-blank
                // email, and the email is passed to copyTextToClipboard on click.
                if (email.isNotBlank()) {
                    TextRow(
                        modifier = Modifier.Companion.padding(bottom = 6.dp).fillMaxWidth(),
                        onClick = { copyTextToClipboard(email) },
                        title = { SettingEmailText(email, this@Column) }
                    )
                }

                // The row below shows the current isPartyCode state as "On" or "Off" but does not
                // change it. Its click is passed straight through to onPartyCodeClick.
                SectionHeader("Party Code")

                // Opens the sheet whose switch turns party-code selection on or off.
                TextRow(
                    modifier = Modifier.Companion.padding(bottom = 6.dp)
                        .fillMaxWidth(),
                    padding = PaddingValues(start = 6.dp),
                    onClick = onPartyCodeClick,
                    title = { Text(text = "Select party by code") },
                    endContent = { Text(text = if (isPartyCode) "On" else "Off") }
                )

                // The language heading and labels come from string resources, while most other
                // headings in this column are plain literals.
                SectionHeader(stringResource(Res.string.language))

                // false stands for English and true for Hindi. Both the whole row and its radio
                // button call onLanguageChange with the same value. Because one button is selected
                // when isHindi is false and the other when it is true, exactly one is ever
                // selected.
                ToggleOptionRow(
                    firstText = stringResource(Res.string.english),
                    secondText = stringResource(Res.string.hindi),
                    padding = PaddingValues(start = 6.dp),
                    onFirstClick = remember(onLanguageChange) { { onLanguageChange(false) } },
                    onSecondClick = remember(onLanguageChange) { { onLanguageChange(true) } },
                    firstStartContent = {
                        RadioButton(selected = !isHindi, onClick = { onLanguageChange(false) })
                    },
                    secondStartContent = {
                        RadioButton(selected = isHindi, onClick = { onLanguageChange(true) })
                    },
                    firstEndContent = {},
                    secondEndContent = {}
                )

                // Each row below shows its current color as a 24dp filled circle as its end
                // content.
                SectionHeader("Amount Colors")

                // No padding is passed here, so ToggleOptionRow uses its default of zero, and no
                // start content is given.
                ToggleOptionRow(
                    firstText = "Win Amount Color",
                    secondText = "Loss Amount Color",
                    onFirstClick = remember {
                        {
                            // isLossColorSelected tells the picker which color is being edited:
                            // false for win, true for loss. It is set before the picker is shown
                            // so the sheet opens with the right target.
                            isLossColorSelected.value = false
                            // The picker flag is set after the target flag, so whatever reacts to
                            // the picker already sees which color is being edited.
                            showColorPicker.value = true
                        }
                    },
                    onSecondClick = remember {
                        {
                            // Same order as the win row: the loss target is marked first, then the
                            // picker is opened.
                            isLossColorSelected.value = true
                            showColorPicker.value = true
                        }
                    },
                    firstEndContent = {
                        Box(Modifier.size(24.dp).background(winAmountColor, CircleShape))
                    },
                    secondEndContent = {
                        Box(Modifier.size(24.dp).background(lossAmountColor, CircleShape))
                    }
                )

                // The whole theme section, heading included, is composed only while the
                // LocalShowThemeSetting composition local is true.
                if (LocalShowThemeSetting.current) {
                    SectionHeader("Theme")
                    // This row only opens the theme sheet by setting showThemeSheet. An empty
                    // endIcon is passed in addition to the dropdown arrow in endContent.
                    TextRow(
                        modifier = Modifier.Companion
                            .padding(bottom = 6.dp)
                            .fillMaxWidth(),
                        padding = PaddingValues(start = 6.dp),
                        onClick = remember { { showThemeSheet.value = true } },
                        title = { SettingRowTitle(ComposableSingletonsSettingListKt.themeIcon, ComposableSingletonsSettingListKt.selectThemeLabel) },
                        endContent = { Row { ComposableSingletonsSettingListKt.dropdownArrowIcon.invoke(this) } },
                        endIcon = {}
                    )
                }

                SectionHeader("Other Info")

                // Unlike the other flag rows, this one flips showAlertDialog rather than setting
                // it to true, so a second click hides the dialog again.
                TextRow(
                    modifier = Modifier.Companion
                        .padding(bottom = 6.dp)
                        .fillMaxWidth(),
                    padding = PaddingValues(start = 6.dp),
                    onClick = remember { { showAlertDialog.value = !showAlertDialog.value } },
                    title = { SettingRowTitle(ComposableSingletonsSettingListKt.errorIcon, ComposableSingletonsSettingListKt.titleLabel) },
                    endContent = { Row { ComposableSingletonsSettingListKt.moreArrowIcon.invoke(this) } }
                )

                // The heading appears if either value has visible text. For example, a privacyText
                // of "  " and an empty privacyUrl produce no heading and neither row.
                if (privacyText.isNotBlank() || privacyUrl.isNotBlank()) {

                    SectionHeader(stringResource(Res.string.privacyPolicy))

                }
                if (privacyText.isNotBlank()) {

                    // The policy text is shown as a row with no onClick.
                    TextRow(
                        modifier = Modifier.Companion
                            .padding(bottom = 6.dp)
                            .fillMaxWidth(),
                        padding = PaddingValues(start = 6.dp),
                        title = {
                            Text(text = privacyText)
                        }
                    )

                }
                if (privacyUrl.isNotBlank()) {
                    // The URL row is clickable and passes the URL to openUrl. Its empty endIcon
                    // overrides TextRow's default end icon.
                    TextRow(
                        modifier = Modifier.Companion
                            .padding(bottom = 6.dp)
                            .fillMaxWidth(),
                        padding = PaddingValues(start = 6.dp),
                        onClick = remember(privacyUrl) {
                            {
                                // The lambda is remembered with privacyUrl as its key, so a
                                // changed URL gets a new lambda and the stale URL is never opened.
                                openUrl(privacyUrl)
                            }
                        },
                        title = {
                            Text(
                                text = privacyUrl,
                                modifier = Modifier.Companion.semantics {
                                    // Marks the link text as a button for accessibility services,
                                    // since the visible text is only a URL.
                                    role = Role.Companion.Button
                                })
                        },
                        endIcon = {}
                    )
                }


                SectionHeader("Legal")

                TextRow(
                    modifier = Modifier.Companion
                        .padding(bottom = 6.dp)
                        .fillMaxWidth(),
                    padding = PaddingValues(start = 6.dp),
                    onClick = remember { {} },
                    title = {},
                    endContent = {},
                    endIcon = {}
                )

            }

            // The scrollbar is drawn over the column, not beside it, so it covers the rightmost
            // 8dp of the column's 12dp side padding.
            UnstyledVerticalScrollbar(
                scrollbarState,
                Modifier.align(Alignment.CenterEnd).fillMaxHeight().width(8.dp),
            ) {
                // The thumb fills the scrollbar's width. It uses the primary color while pressed
                // and onSurface otherwise; pressed is provided by the scrollbar's thumb scope.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (pressed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface),
                )
            }
        }
}

/**
 * Icon and label of a setting row, from the row's singleton slots.
 */
@Composable
private fun SettingRowTitle(
    icon: @Composable RowScope.() -> Unit,
    label: @Composable ColumnScope.() -> Unit,
) {
    // A Row supplies the RowScope that icon needs and centers the icon vertically against the
    // label.
    Row(verticalAlignment = Alignment.CenterVertically) {
        icon()
        // label needs a ColumnScope, so it is wrapped in its own Column inside the row.
        Column { label() }
    }
}

/**
 * Bold heading above a group of setting rows.
 */
@Composable
private fun SectionHeader(title: String) {
    // The 12dp top padding separates one section from the last row of the section above it.
    Text(
        text = title,
        modifier = Modifier.padding(start = 6.dp, top = 12.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Two rows that offer a choice between two options, each with optional start and end content.
 */
@Composable
private fun ToggleOptionRow(
    firstText: String,
    secondText: String,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    firstEndContent: @Composable () -> Unit,
    secondEndContent: @Composable () -> Unit,
    padding: PaddingValues = PaddingValues(0.dp),
    firstStartContent: (@Composable () -> Unit)? = null,
    secondStartContent: (@Composable () -> Unit)? = null,
) {
    // Both options share one code path. Each Triple holds the text, the click callback, and a pair
    // whose first item is the optional start content and whose second is the end content. Options
    // are composed in list order, so the first option always sits above the second.
    listOf(
        Triple(firstText, onFirstClick, firstStartContent to firstEndContent),
        Triple(secondText, onSecondClick, secondStartContent to secondEndContent),
    ).forEach { (text, onClick, slots) ->
        TextRow(
            modifier = Modifier.padding(bottom = 6.dp).fillMaxWidth(),
            padding = padding,
            onClick = onClick,
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null start slot is skipped, so the title is then just the text.
                    slots.first?.invoke()
                    // The text follows any start content in the same centered row, for example
                    // after a radio button.
                    Text(text = text)
                }
            },
            endContent = slots.second,
        )
    }
}

/**
 * Shares the element under [key] between the setting list and the detail it opens; without both
 * scopes the modifier is unchanged.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun Modifier.sharedElement(
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedVisibilityScope?,
    key: String,
): Modifier =
    if (sharedTransitionScope != null && animatedContentScope != null) {
        // Inside this block, the call below goes to SharedTransitionScope's own sharedElement.
        // This private function has no sharedContentState or animatedVisibilityScope parameters,
        // so the call does not recurse into it.
        with(sharedTransitionScope) {
            // The "setting_" prefix keeps this key apart from the "setting_card_" keys that the
            // cards use for their bounds.
            this@sharedElement.sharedElement(
                sharedContentState = rememberSharedContentState("setting_$key"),
                animatedVisibilityScope = animatedContentScope,
            )
        }
    } else this
