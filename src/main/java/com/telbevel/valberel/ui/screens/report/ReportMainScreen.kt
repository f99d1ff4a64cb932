/*
 * Builds the report menu: a scaffold with a title bar, an optional bottom message and a scrolling
 * column of three tappable rows, each of which sends a report destination to the navigator.
 * ReportMainScreen gives each row a click handler that calls navigateBack when the top entry is
 * already of the matching report type and then calls navigateTo, so repeated taps do not stack
 * that type twice. It passes both animation scopes through to ReportItem. ReportItem makes each
 * row a shared-bounds element keyed by its test tag when the scopes are present, then draws it
 * through GenericItemSectionFlat with a chevron as trailing content.
 */
package com.telbevel.valberel.ui.screens.report

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.navigation.GameReport
import com.telbevel.valberel.navigation.Navigator
import com.telbevel.valberel.navigation.ProfitLossorCommiReport
import com.telbevel.valberel.ui.components.AppMessage
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.TopBarMainTitle
import com.telbevel.valberel.ui.components.GenericItemSectionFlat
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.util.helper.LocalFallbackText
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.arrowForwardIos
import valberel.composeapp.generated.resources.commission_report
import valberel.composeapp.generated.resources.game_report
import valberel.composeapp.generated.resources.hamburger
import valberel.composeapp.generated.resources.profitLossReport
import valberel.composeapp.generated.resources.report

/**
 * Both scopes are optional; when either is null the rows render without shared-element
 * transitions, so the screen still works outside an animated host.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun ReportMainScreen(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // Remembered so the same requester survives recomposition; it is attached to the Column below,
    // so the column is the element that receives the focus request.
    val focusRequester = remember { FocusRequester() }

    RequestFocusOnDesktop(focusRequester)

    // Read from a composition local, so this screen recomposes whenever a provider higher in the
    // tree supplies different text.
    val fallbackText = LocalFallbackText.current

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    TopBarMainTitle(
                        stringResource(Res.string.report)
                    )
                },
                navigationIcon = {
                    Image(
                        painter = painterResource(Res.drawable.hamburger),
                        contentDescription = "Hamburger",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable {
                            }
                    )
                }
            )
        },
        bottomBar = {
            if (fallbackText.isNotEmpty()) {
                // When the text is empty the bottom slot gets no content and the Scaffold gives it
                // no height, so the list uses the full space.
                AppMessage(fallbackText)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .focusRequester(focusRequester),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
        ) {
            // Each testTag also becomes the shared-transition key inside ReportItem, so the three
            // tags must stay distinct or their bounds animations would be paired with the wrong
            // row.
            ReportItem(
                title = stringResource(Res.string.game_report),
                onClick = {
                    // Replace an already open report instead of stacking a second one
                    if (navigator.lastItem() is GameReport) {
                        // Runs only when lastItem is a GameReport; from any other top entry the
                        // new report is simply added, so two taps in a row leave one GameReport on
                        // top, not two.
                        navigator.navigateBack()
                    }
                    navigator.navigateTo(GameReport)
                },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                testTag = "game_report"
            ) {
                Icon(
                    painter = painterResource(Res.drawable.arrowForwardIos),
                    contentDescription = "Chevron Forward",
                    modifier = Modifier.padding(10.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            // Profit and loss and commission share one destination type, told apart only by the
            // isProfitLoss flag.
            ReportItem(
                title = stringResource(Res.string.profitLossReport),
                onClick = {
                    if (navigator.lastItem() is ProfitLossorCommiReport) {
                        // The check matches the type, not the flag, so an open commission report
                        // is replaced too: with ProfitLossorCommiReport(isProfitLoss = false) on
                        // top, this tap goes back first and then opens the isProfitLoss = true
                        // variant.
                        navigator.navigateBack()
                    }
                    navigator.navigateTo(ProfitLossorCommiReport(isProfitLoss = true))
                },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                testTag = "profit_loss_report"
            ) {
                Icon(
                    painter = painterResource(Res.drawable.arrowForwardIos),
                    contentDescription = "Chevron Forward",
                    modifier = Modifier.padding(10.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            ReportItem(
                title = stringResource(Res.string.commission_report),
                onClick = {
                    if (navigator.lastItem() is ProfitLossorCommiReport) {
                        // Same type-only check as the row above, so either variant on top is
                        // replaced by the commission variant rather than stacked under it.
                        navigator.navigateBack()
                    }
                    navigator.navigateTo(ProfitLossorCommiReport(isProfitLoss = false))
                },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                testTag = "commission_report"
            ) {
                Icon(
                    painter = painterResource(Res.drawable.arrowForwardIos),
                    contentDescription = "Chevron Forward",
                    modifier = Modifier.padding(10.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

/**
 * Private row renderer used by all three menu entries; the caller's modifier is extended rather
 * than replaced, so shared bounds and padding are added on top of it.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ReportItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    testTag: String? = null,
    trailingContent: @Composable () -> Unit
) {
    // Shared bounds only apply when both scopes and a key are available
    val itemModifier = if (sharedTransitionScope != null && animatedVisibilityScope != null && testTag != null) {
        // sharedBounds and rememberSharedContentState are members of SharedTransitionScope, so
        // they can only be called inside this with block.
        with(sharedTransitionScope) {
            // The content state is keyed by testTag; a composable on another screen that uses the
            // same key receives this row's bounds during the transition.
            modifier.sharedBounds(
                rememberSharedContentState(testTag),
                animatedVisibilityScope
            )
        }
    } else {
        // With a missing scope or key the caller's modifier passes through unchanged.
        modifier
    }
    // Padding is chained after sharedBounds, so the animated bounds include the 12 dp horizontal
    // inset.
    GenericItemSectionFlat(
        modifier = itemModifier
            .padding(horizontal = 12.dp),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp),
        shape = MaterialTheme.shapes.medium,
        containerColor = MaterialTheme.colorScheme.surface,
        onClick = onClick,
        text = {
            CustomBodyText(title)
        },
        trailingContent = {
            trailingContent()
        }
    )
}
