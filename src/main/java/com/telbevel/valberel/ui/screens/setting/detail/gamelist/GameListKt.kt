/*
 * Shows a list of games and lets the user edit one game's name and rate in a modal bottom sheet.
 * GameList reads state and effects from a view model and hands them to GameListContent.
 * GameListContent keeps the edit form's values in remembered state, shows the loading view or the
 * list, and on submit sends an UpdateGame intent. Update results come back as one-shot effects and
 * are shown as snackbars. When shared transition scopes are supplied, the screen, its top bar and
 * each game card take part in shared-element animations through string keys built from the title
 * or the game ID.
 */
package com.telbevel.valberel.ui.screens.setting.detail.gamelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.ui.components.DialogActionButtons
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomCard as CustomListCard
import com.telbevel.valberel.ui.components.CustomBottomSheet as CustomModalBottomSheet
import com.telbevel.valberel.ui.components.CustomTextField
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel.GameListContract
import com.telbevel.valberel.ui.screens.setting.detail.gamelist.viewmodel.GameListViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.extensions.defaultModifier
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.game_info
import valberel.composeapp.generated.resources.game_name
import valberel.composeapp.generated.resources.game_rate
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.updatedFail
import valberel.composeapp.generated.resources.updatedSuccessfully
import kotlin.time.Duration.Companion.milliseconds

/**
 * Entry point bound to a view model, which Koin supplies by default. It collects the state as
 * Compose state and forwards it, with the intent handler and effect flow, to GameListContent.
 */
@Composable
fun GameList(
    title: String,
    isVisible: Boolean,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    focusOnDesktop: Boolean = false,
    scope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    model: GameListViewModel =
        koinViewModel(),
    onGameClick: (Game) -> Unit = { _ -> }
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause when the screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()
    // GameListContent receives plain state, a callback and a flow, so it does not depend on
    // GameListViewModel itself.
    GameListContent(
        title=title, isVisible=isVisible, state=state, onBackClick=onBackClick,
        onIntent=model::onIntent, effect=model.effect, modifier=modifier, key=key,
        focusOnDesktop=focusOnDesktop, scope=scope, animatedVisibilityScope=animatedVisibilityScope, onGameClick=onGameClick

    )
}

/**
 * Stateless screen body. It renders state.gameList, turns edit submissions into
 * GameListContract.Intent.UpdateGame calls on onIntent, and turns GameListContract.Effect values
 * from the effect flow into snackbars. The edit sheet's fields and error flags live here, not in
 * the sheet composable.
 */
@Composable
fun GameListContent(
    title: String,
    isVisible: Boolean,
    state: GameListContract.State,
    onBackClick: () -> Unit,
    onIntent: (GameListContract.Intent) -> Unit,
    effect: Flow<GameListContract.Effect>,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    focusOnDesktop: Boolean = false,
    scope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onGameClick: (Game) -> Unit = { _ -> }
) {
    // The same requester is attached to the LazyColumn in GameListScrollArea, so the focus request
    // made through RequestFocusOnDesktop targets the list.
    val focusRequester = remember { FocusRequester() }

    RequestFocusOnDesktop(focusRequester, enabled = focusOnDesktop)
    // skipPartiallyExpanded = true means the sheet has no half-open state. It opens fully
    // expanded, and hide() moves it straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Decides whether the sheet is in composition at all. onGameAction sets it to true. It goes
    // back to false on a dismiss request, or after an animated hide has actually finished.
    val showSheet = remember {
        mutableStateOf(false)
    }

    // Form buffer for the name field. onGameAction fills it from the chosen game, and the sheet
    // edits it.
    val nameText = remember {
        mutableStateOf("")
    }

    // The rate is held as text so the field can contain partial input such as "4." while typing.
    // It is parsed only on submit.
    val rateText = remember {
        mutableStateOf("")
    }

    // ID of the game being edited. It starts at 0 and is replaced by game.gameID whenever a card's
    // edit action fires.
    val gameId = remember {
        mutableIntStateOf(0)
    }

    // The sheet cannot edit the description. It is copied from the chosen game and passed
    // unchanged into the updated Game.
    val gameDesc = remember {
        mutableStateOf<String?>(null)
    }

    // The error flags are set only in onSubmit. Opening another game does not reset them, so they
    // keep their last value until the next submit.
    val isNameError = remember {
        mutableStateOf(false)
    }

    val isRateError = remember {
        mutableStateOf(false)
    }


    val snackbarHostState = remember { SnackbarHostState() }
    // These strings are resolved during composition because stringResource is composable. The
    // effect lambda below only reads the resulting values.
    val updatedSuccessMessage = stringResource(Res.string.updatedSuccessfully)
    val updatedFailMessage = stringResource(Res.string.updatedFail)
    val planExpiredMessage = stringResource(Res.string.planExpiredMessage)
    val coroutineScope = rememberCoroutineScope()

    val controller = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current


    // Handles one-shot effects from the view model. Each branch suspends in showCustomSnackbar
    // while its message is shown.
    CollectEffect(effect, { effect ->
        when (effect) {
            is GameListContract.Effect.UpdateResult -> {
                // A positive result counts as success. For example, result 1 shows the success
                // text, while 0 or -1 shows the failure text.
                val message = if (effect.result > 0) updatedSuccessMessage else updatedFailMessage
                snackbarHostState.showCustomSnackbar(message = message, duration = SnackbarDuration.Short)
            }

            is GameListContract.Effect.PlanExpired -> {
                // No duration is passed here, so showCustomSnackbar uses its own default, unlike
                // the Short duration used for update results.
                snackbarHostState.showCustomSnackbar(message = planExpiredMessage)
            }

        }
    }, true)
    // The shared bounds are applied only when both scopes are present; otherwise a plain Modifier
    // is used. For example, the title "Games" gives the key "setting_card_Games", which pairs with
    // any element elsewhere that uses the same key.
    val settingCardModifier = if (scope != null && animatedVisibilityScope != null) {
        with(scope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "setting_card_$title"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else Modifier
    Scaffold(
        modifier = modifier.then(settingCardModifier),
        topBar = {
            val topBarModifier = if (scope != null && animatedVisibilityScope != null) {
                // The top bar is a shared element keyed "setting_$title". skipToLookaheadSize lays
                // it out at its target size during the transition instead of at each animated
                // size.
                with(scope) {
                    Modifier.sharedElement(
                        sharedContentState = rememberSharedContentState(key = "setting_$title"),
                        animatedVisibilityScope = animatedVisibilityScope
                    ).skipToLookaheadSize()
                }
            } else Modifier
            TopBarNav(
                title,
                onBackClick,
                isVisible,
                modifier = topBarModifier
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState, modifier = Modifier.defaultModifier())
        }
    ) { paddingValues ->
        state.gameList.DisplayResult(
            { CustomDataLoading(values = paddingValues) },
            { games ->
                if (showSheet.value) {
                    // The sheet is composed inside the success branch, so it can only appear while
                    // the list has loaded. A system dismiss, such as a swipe or an outside tap,
                    // removes it without the hide animation.
                    CustomModalBottomSheet(
                        onDismissRequest = { showSheet.value = false },
                        sheetState = sheetState

                    ) {

                        // The sheet gets values and setters rather than state objects. Every edit
                        // therefore goes through the remembered state above and survives
                        // recomposition of the sheet content.
                        GameBottomSheetContent(
                            nameText = nameText.value,
                            onNameChange = { nameText.value = it },
                            isNameError = isNameError.value,
                            rateText = rateText.value,
                            onRateChange = { rateText.value = it },
                            isRateError = isRateError.value,
                            onDismiss = {
                                coroutineScope.launch {
                                    // Focus is cleared and the keyboard hidden before the
                                    // suspending hide, so the animation does not run with the
                                    // keyboard still open.
                                    manager.clearFocus()
                                    controller?.hide()
                                    // hide() suspends until the hide animation ends. It can also
                                    // be cancelled, for example by a new gesture on the sheet.
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    // invokeOnCompletion also runs when the coroutine is
                                    // cancelled. The sheet is removed from composition only if it
                                    // really finished hiding; otherwise it stays shown.
                                    if (!sheetState.isVisible) {
                                        showSheet.value = false
                                    }
                                }
                            },
                            onSubmit = {


                                isNameError.value = nameText.value.isEmpty()
                                isRateError.value = rateText.value.toDoubleOrNull() == null

                                if (isNameError.value.not() && isRateError.value.not()) {

                                    // Validation above runs synchronously; this block is reached
                                    // only when the name is non-empty and the rate parses as a
                                    // number. Text is not trimmed, so a name of only spaces passes.
                                    coroutineScope.launch {
                                        // Same teardown order as onDismiss: drop focus and the
                                        // keyboard first, then send the update, then animate the
                                        // sheet away.
                                        manager.clearFocus()
                                        controller?.hide()
                                        // The intent is sent before the suspending hide, so the
                                        // update does not wait for the animation and is sent even
                                        // if the hide is cancelled.
                                        onIntent(
                                            GameListContract.Intent.UpdateGame(
                                                Game(
                                                    gameID = gameId.intValue,
                                                    gameName = nameText.value,
                                                    gameRate = rateText.value.toDoubleOrNull(),
                                                    gameDesc = gameDesc.value
                                                )
                                            )
                                        )
                                        // The update result does not block closing. The sheet
                                        // hides immediately, and the outcome arrives later as an
                                        // UpdateResult effect.
                                        sheetState.hide()
                                    }.invokeOnCompletion {
                                        // As in onDismiss, showSheet is cleared only once the
                                        // sheet is no longer visible.
                                        if (!sheetState.isVisible) {

                                            showSheet.value = false
                                        }
                                    }

                                }


                            }

                        )


                    }
                }
                // The loaded games are converted to a persistent list so the scroll area gets an
                // ImmutableList, which Compose can treat as a stable parameter.
                GameListScrollArea(
                    games = games.toPersistentList(),
                    paddingValues = paddingValues,
                    focusRequester = focusRequester,
                    key = key,
                    scope = scope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    onGameClick = onGameClick,
                    // Fills the form with the chosen game and opens the edit sheet
                    onGameAction = { game ->
                        nameText.value = game.gameName
                        rateText.value = game.gameRate.toString()
                        gameId.intValue = game.gameID
                        gameDesc.value = game.gameDesc
                        showSheet.value = true
                    }
                )
            },
            { }
        )
    }


}

/**
 * Lays out the game cards in a lazily composed, scrollable column with a custom scrollbar drawn
 * over its right edge. Card clicks and edit-icon taps are passed up unchanged through onGameClick
 * and onGameAction.
 */
@Composable
private fun GameListScrollArea(
    games: ImmutableList<Game>,
    paddingValues: PaddingValues,
    focusRequester: FocusRequester,
    key: NavKey?,
    scope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onGameClick: (Game) -> Unit,
    onGameAction: (Game) -> Unit,
) {
    // The scrollbar state is built from this same list state, so the thumb's size and position
    // follow the LazyColumn's scroll.
    val lazyListState = rememberLazyListState()
    val scrollbarState = rememberScrollbarState(lazyListState)
    // The Scaffold padding goes on the outer Box, so both the list and the scrollbar stay clear of
    // the top bar and snackbar area.
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .focusRequester(
                    focusRequester
                ),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // gameID is used as the item key, so every game in the list must have a different ID;
            // LazyColumn throws on duplicate keys. Keys also let item state follow a game when the
            // list order changes.
            items(games, key = { game -> game.gameID }) { game ->
                GameListItem(
                    game = game,
                    scope = scope, animatedVisibilityScope = animatedVisibilityScope,
                    onGameClick = onGameClick,
                    onGameAction = onGameAction,
                )
            }
        }
        // The 8 dp wide scrollbar sits at the top end of the Box. It fits inside the list's 12 dp
        // horizontal padding, so it does not cover card content.
        UnstyledVerticalScrollbar(
            scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(8.dp)
        ) {
            // This Box is the thumb: it fills the area the scrollbar gives it and is drawn in the
            // outline colour with 4 dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
            )
        }
    }
}

/**
 * Stateless edit form for the name and rate. Values and error flags come from the caller, and the
 * Cancel and Confirm actions are forwarded through onDismiss and onSubmit. It also wires a focus
 * order between the two fields and the two action buttons.
 */
@Composable
private fun GameBottomSheetContent(
    nameText: String,
    onNameChange: (String) -> Unit,
    isNameError: Boolean,
    rateText: String,
    onRateChange: (String) -> Unit,
    isRateError: Boolean,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stable focus requesters for the fields and buttons
    val focusRequesterSheet = remember { FocusRequester() }
    // The rate field's requester. Its focusProperties below send both Tab directions to
    // groupNameFocusRequester.
    val focusRequesterTextRate = remember { FocusRequester() }
    // Given to DialogActionButtons as dismissFocusRequester, so it is the target of Tab and
    // Shift+Tab from the rate field.
    val groupNameFocusRequester = remember { FocusRequester() }
    // Given to DialogActionButtons as confirmFocusRequester.
    val focusRequesterTextGroupName = remember { FocusRequester() }

    // The effect key is Unit, so this runs once each time the sheet content enters composition.
    // The name field is focused 180 ms later instead of in the first frame.
    LaunchedEffect(Unit) {
        delay(180.milliseconds)
        focusRequesterSheet.requestFocus()
    }
    // The horizontal inset adds up to 20 dp: 15 dp outside the filled area and 5 dp inside it.
    val paddingModifier = modifier.padding(horizontal = 15.dp).fillMaxSize().padding(horizontal = 5.dp)
    Box(modifier = paddingModifier, contentAlignment = Alignment.Center) {
        // The Int overload of RoundedCornerShape takes a percentage, so the corner radius is 8
        // percent of the card's shorter side, not a fixed dp value.
        CustomCard(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            ), shape = RoundedCornerShape(8)
        ) {
            // The form scrolls vertically when it is taller than the space available, for example
            // when the on-screen keyboard takes up part of the screen.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()
            ) {
                CustomBodyText(
                    stringResource(Res.string.game_info),
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The error message is a fixed English literal, unlike the label, which comes from
                // resources. It is shown only while isNameError is true.
                CustomTextField(
                    label = stringResource(Res.string.game_name),
                    value = nameText,
                    isError = isNameError,
                    errorMessage = "Must Enter Game Name",
                    onValueChange = onNameChange,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textFieldModifier = Modifier.focusRequester(
                        focusRequesterSheet
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                CustomTextField(
                    label = stringResource(Res.string.game_rate),
                    value = rateText,
                    isError = isRateError,
                    errorMessage = "Must Enter Game Rate",
                    onValueChange = onRateChange,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textFieldModifier = Modifier.focusRequester(focusRequesterTextRate).focusProperties {
                        // Tab and shift-tab from the rate field both go to the requester handed to
                        // DialogActionButtons as dismissFocusRequester.
                        next = groupNameFocusRequester
                        previous = groupNameFocusRequester
                    },
                    keyboardType = KeyboardType.Decimal
                )
                Spacer(modifier = Modifier.height(20.dp))

                // nextFocusRequester points back at the name field's requester, closing the focus
                // loop between the form fields and the buttons.
                DialogActionButtons(
                    onDismiss = onDismiss,
                    onConfirm = onSubmit,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    dismissFocusRequester = groupNameFocusRequester,
                    confirmFocusRequester = focusRequesterTextGroupName,
                    nextFocusRequester = focusRequesterSheet
                )

                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

/**
 * One card showing a game's name with its rate underneath. Tapping the card calls onGameClick, and
 * the trailing edit icon calls onGameAction, so the two actions stay separate. isSelected defaults
 * to false, which leaves the border transparent.
 */
@Composable
fun GameListItem(
    game: Game,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    scope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    onGameClick: (Game) -> Unit = { },
    onGameAction: (Game) -> Unit = { _ -> },
) {
    // When isSelected changes, the colour animates between primary and transparent instead of
    // switching at once. The same value is used for the card colour and its 0.8 dp border.
    val borderColor by animateColorAsState(
        targetValue =
            if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                Color.Transparent
            },
    )

    // Each card's bounds key includes the game ID, so it pairs only with the same game elsewhere.
    // For example, ID 7 gives "game_card_7".
    val cardModifier = if (scope != null && animatedVisibilityScope != null) {
        with(scope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "game_card_${game.gameID}"),
                animatedVisibilityScope = animatedVisibilityScope
            )
        }
    } else Modifier
    CustomListCard(
        modifier = modifier.then(cardModifier),
        onClick = { onGameClick(game) },
        color = borderColor,
        border = BorderStroke(0.8.dp, borderColor),
        content = {
            Column(modifier = Modifier.padding(horizontal = 2.dp)) {
                // Only the name becomes a shared element, keyed "game_<id>". The rate text below
                // always renders without a transition.
                if (scope != null && animatedVisibilityScope != null) {
                    with(scope) {
                        CustomBodyText(
                            game.gameName,
                            modifier = Modifier
                                .sharedElement(
                                    sharedContentState = rememberSharedContentState(key = "game_${game.gameID}"),
                                    animatedVisibilityScope = animatedVisibilityScope
                                )
                                .skipToLookaheadSize()
                                .fillMaxWidth()
                                .padding(bottom = 3.dp)
                        )
                    }
                } else {
                    CustomBodyText(
                        game.gameName,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 3.dp)
                    )
                }
                // The rate is shown with Double.toString, so 4.0 appears as "4.0", and a null rate
                // appears as the word null.
                CustomBodyText(
                    game.gameRate.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.DarkGray)
                )
            }
        },
        leadingContent = { },
        trailingContent = {
            IconButton(
                onClick = { onGameAction(game) },
                modifier = Modifier.defaultModifier()
            ) {
                // The icon sits inside an IconButton whose onClick calls onGameAction.
                Icon(Icons.Default.Edit, contentDescription = null)
            }
        }
    )

}
