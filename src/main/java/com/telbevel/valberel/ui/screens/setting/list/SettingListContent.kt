/*
 * Builds the settings screen: a Scaffold whose body is SettingListColumn, plus an alert dialog and
 * four bottom sheets (theme, party-code option, colour, account detail) layered over it. Most
 * overlay visibility flags are remembered MutableState objects handed down to SettingListColumn,
 * so its rows can open an overlay by setting the flag to true. User choices leave as
 * SettingContract intents through onIntent, and the values shown are read back from state. The
 * option and colour sheets animate closed first and only then drop out of composition.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.ui.components.CustomBottomSheet as AppBottomSheet
import com.telbevel.valberel.ui.components.ColorPicker
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingContract
import com.telbevel.valberel.util.helper.LocalFallbackText
import com.telbevel.valberel.util.helper.LocalLossColor
import com.telbevel.valberel.util.helper.LocalWinColor
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.alert_message
import valberel.composeapp.generated.resources.alert_title
import valberel.composeapp.generated.resources.amount
import valberel.composeapp.generated.resources.bazaar_list
import valberel.composeapp.generated.resources.deleted_game
import valberel.composeapp.generated.resources.game_list
import valberel.composeapp.generated.resources.ok
import valberel.composeapp.generated.resources.setting
import valberel.composeapp.generated.resources.shortcuts

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingListContent(
    onNavigate: (String) -> Unit,
    state: SettingContract.State,
    onIntent: (SettingContract.Intent) -> Unit,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    requestFocus: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    number: String,
    email: String,
) {
    // remember keeps one FocusRequester across recompositions. RequestFocusOnDesktop and the
    // Scaffold's focusRequester modifier must share that same instance, and requestFocus decides
    // whether RequestFocusOnDesktop is enabled.
    val focusRequester = remember { FocusRequester() }
    RequestFocusOnDesktop(focusRequester, enabled = requestFocus)
    // Click callbacks are neither composable nor suspending, so sheet hide animations are launched
    // in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // These localized labels are passed to SettingListColumn as the navigation route arguments, so
    // a route value equals the label text in the current locale.
    val title = stringResource(Res.string.setting)
    val gameListText = stringResource(Res.string.game_list)
    val bazaarListText = stringResource(Res.string.bazaar_list)
    val deletedText = stringResource(Res.string.deleted_game)
    val shortcutsText = stringResource(Res.string.shortcuts)
    val amountText = stringResource(Res.string.amount)
    val isPartyCode = state.isPartyCodeSelection
    val winColor = LocalWinColor.current
    val lossColor = LocalLossColor.current

    // The MutableState object is kept, not just a delegate, because SettingListColumn receives it
    // and sets it to true. The delegate below reads and writes that same object. Dismissing or
    // pressing OK both reset it to false.
    val showAlertDialogState = remember { mutableStateOf(false) }
    var showAlertDialog by showAlertDialogState
    if (showAlertDialog) {
        AlertDialog(
            onDismissRequest = { showAlertDialog = false },
            confirmButton = {
                TextButton(onClick = { showAlertDialog = false }) {
                    Text(text = stringResource(Res.string.ok))
                }
            },
            title = { Text(text = stringResource(Res.string.alert_title)) },
            text = { Text(text = stringResource(Res.string.alert_message)) },
        )
    }

    // ThemeBottomSheet is always composed and only gets the flag. A theme choice sends SetTheme
    // and leaves the flag alone; only onDismiss sets it back to false.
    val showThemeSheetState = remember { mutableStateOf(false) }
    var showThemeSheet by showThemeSheetState
    ThemeBottomSheet(
        show = showThemeSheet,
        onThemeSelected = { theme -> onIntent(SettingContract.Intent.SetTheme(theme)) },
        onDismiss = { showThemeSheet = false },
    )

    // This flag is not shared with SettingListColumn. It opens only through the onPartyCodeClick
    // lambda passed below.
    var showOptionSheet by remember { mutableStateOf(false) }
    if (showOptionSheet) {
        // Because this state is created inside the if, a fresh fully expanded sheet state is
        // remembered each time the sheet opens.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        AppBottomSheet(
            { showOptionSheet = false },
            sheetState,
            Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        ) {
            Switch(
                checked = state.isPartyCodeSelection,
                onCheckedChange = { checked ->
                    onIntent(SettingContract.Intent.SetPartySelection(checked))
                    // Hide the sheet first, then drop it from composition
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide is cancelled. The flag is
                        // cleared only when the sheet really became invisible; otherwise the sheet
                        // stays composed.
                        if (!sheetState.isVisible) showOptionSheet = false
                    }
                },
            )
        }
    }

    val showColorSheetState = remember { mutableStateOf(false) }
    var showColorSheet by showColorSheetState
    // false while the win colour is being edited, true for the loss colour
    val isLossColorSelected = remember { mutableStateOf(false) }
    // This is recomputed on every recomposition. For example, if SettingListColumn sets
    // isLossColorSelected to true, the picker preselects lossColor and a pick sends SetLossColor.
    val isWinColorSelected = !isLossColorSelected.value
    // Unlike the other sheets, this state is remembered outside the if, so the same instance is
    // reused across openings.
    val colorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (showColorSheet) {
        AppBottomSheet(
            { showColorSheet = false },
            colorSheetState,
            Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        ) {
            ColorPicker(
                selectedColor = if (isWinColorSelected) winColor else lossColor,
                onColorSelected = { color ->
                    onIntent(
                        if (isWinColorSelected) SettingContract.Intent.SetWinColor(color.value.toLong())
                        else SettingContract.Intent.SetLossColor(color.value.toLong())
                    )
                    scope.launch { colorSheetState.hide() }.invokeOnCompletion {
                        if (!colorSheetState.isVisible) showColorSheet = false
                    }
                },
            )
        }
    }

    // The account row opens the device detail sheet; its refresh asks the server again.
    val showUserDetailState = remember { mutableStateOf(false) }
    // SettingListColumn receives this state object and opens the sheet by setting value to true.
    if (showUserDetailState.value) {
        val userSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        AppBottomSheet(
            { showUserDetailState.value = false },
            userSheetState,
            Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        ) {
            // isLoading comes from state, so the sheet reflects a refresh in progress. onClose
            // clears the flag at once, with no hide animation, unlike the option and colour
            // sheets.
            UserDetailSheet(
                deviceDomain = state.deviceDomain,
                onClose = { showUserDetailState.value = false },
                onRefresh = { onIntent(SettingContract.Intent.RefreshDevice) },
                isLoading = state.isLoading,
            )
        }
    }

    // The text from LocalFallbackText is shown as the Scaffold's bottom bar.
    val fallbackText = LocalFallbackText.current
    // The caller's modifier comes first and focusRequester is chained after it. The content lambda
    // passes the Scaffold's paddingValues on so the column clears the top and bottom bars. It also
    // passes the shared state objects and a lambda that opens the option sheet.
    Scaffold(
        modifier = modifier.focusRequester(focusRequester),
        topBar = {
            CenterAlignedTopAppBar(title = { Text(text = title) })
        },
        bottomBar = {
            Text(text = fallbackText)
        },
    ) { paddingValues ->
        SettingListColumn(
            backStack = key,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedVisibilityScope,
            onSettingClick = onNavigate,
            navigationGameListRoute = gameListText,
            navigationBazaarListRoute = bazaarListText,
            navigationGameAllListRoute = deletedText,
            navigationShortcutsListRoute = shortcutsText,
            showUserDetail = showUserDetailState,
            isLossColorSelected = isLossColorSelected,
            showColorPicker = showColorSheetState,
            winAmountColor = winColor,
            lossAmountColor = lossColor,
            showThemeSheet = showThemeSheetState,
            showAlertDialog = showAlertDialogState,
            padding = paddingValues,
            isPartyCode = isPartyCode,
            onPartyCodeClick = { showOptionSheet = true },
            number = number,
            email = email,
        )
    }
}
