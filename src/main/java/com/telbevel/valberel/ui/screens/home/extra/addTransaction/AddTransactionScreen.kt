/*
 * Builds the form for adding bets to one game. AddTransactionScreen does the wiring: it collects
 * the AddTransactionViewModel and PartyViewModel states and turns the effects of both into
 * snackbars, focus moves and keyboard hiding. It also shows two flag-driven bottom sheets, one for
 * adding a party and one for previewing the parsed number list. AddTransactionContent keeps no
 * state of its own: it draws the fields from the state it is given and reports each edit as an
 * intent, so validation and parsing stay in the view model. The focus requesters and interaction
 * sources are created once and passed down, so effects and keys can move focus between fields.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telbevel.valberel.domain.local.model.GameType
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.CustomBottomSheet
import com.telbevel.valberel.ui.components.PartyCodeSection
import com.telbevel.valberel.ui.components.PartySelection
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.bottomsheet.AddTransactionBottomSheet
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.components.GameSelection
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionContract
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionViewModel
import com.telbevel.valberel.ui.screens.party.PartyBottomSheetContent
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.added_fail
import valberel.composeapp.generated.resources.added_successfully
import valberel.composeapp.generated.resources.planExpiredMessage
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/** The game types offered in the game dropdown, by the title the view model stores. */
private val gameTitles = GameType.entries.map { it.title }.toImmutableList()

/** Interaction sources and focus requesters of the form, kept across recomposition. */
@Composable
fun rememberAddTransactionState(): AddTransactionFocusStates = remember {
    // Nine sources. The form uses the first for the party field, the third to seventh for the five
    // rates, the eighth for the numbers field and the ninth for the amount field.
    AddTransactionFocusStates(
        MutableInteractionSource(), MutableInteractionSource(), MutableInteractionSource(),
        MutableInteractionSource(), MutableInteractionSource(), MutableInteractionSource(),
        MutableInteractionSource(), MutableInteractionSource(), MutableInteractionSource(),
    )
}

/**
 * Adds a party's bets to [gameInfo]: party, game type, khai/lagai, rates, the numbers (typed or
 * pasted) and the amount. Saving goes through the view model, which checks the licence first; with
 * preview on, the parsed list is shown in a sheet before it is saved.
 */
@Composable
fun AddTransactionScreen(
    gameInfo: ResultWithBazaarInfo?,
    bShowBackButton: Boolean,
    isDetailOpen: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    scope: SharedTransitionScope? = null,
    animScope: AnimatedVisibilityScope? = null,
    viewModel: AddTransactionViewModel = koinViewModel(),
    partyViewModel: PartyViewModel = koinViewModel(),
) {
    // Kept as the State object, not delegated, because pasteFromClipboard takes the State itself.
    // Everywhere else the code reads state.value.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // State of the Party tab's view model; it supplies the party and game lists for the dropdowns
    // and the add-party sheet.
    val partyState by partyViewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val focusStates = rememberAddTransactionState()
    // Focus target of the numbers field. The RequestNumberFocus effect and the party code field's
    // Done action both move focus here.
    val numberFocus = remember { FocusRequester() }
    val amountFocus = remember { FocusRequester() }
    // The text field focused last, either numbers or amount. It starts at Number, and onPaste
    // hands it to pasteFromClipboard along with the view model and the state.
    var currentFocus by remember { mutableStateOf<FocusedField>(FocusedField.Number) }
    // Sheet state of the preview sheet only; the add-party sheet remembers its own.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The party field, the first in the form, takes focus while the detail pane is open.
    RequestFocusOnDesktop(requester = focusStates.firstFocusRequester, enabled = isDetailOpen)

    // Each effect of the view model maps to one UI action: a snackbar, clearing focus, hiding the
    // keyboard, or focusing the numbers field.
    CollectEffect(viewModel.effect, { effect ->
        when (effect) {
            is AddTransactionContract.Effect.ShowSnackbar -> snackbarHostState.showCustomSnackbar(effect.message)
            AddTransactionContract.Effect.ClearFocus -> focusManager.clearFocus()
            AddTransactionContract.Effect.HideKeyboard -> keyboardController?.hide()
            AddTransactionContract.Effect.RequestNumberFocus -> numberFocus.requestFocus()
        }
    })

    // A party added from the sheet below goes through the Party tab's view model; its reply shows here.
    val planExpiredMsg = stringResource(Res.string.planExpiredMessage)
    // The messages are resolved here during composition, because stringResource is composable and
    // cannot be called from inside the effect collector.
    val createSuccessMsg = stringResource(Res.string.added_successfully)
    val createFailMsg = stringResource(Res.string.added_fail)
    // AddResult counts as a success only when its result is above zero. All other party effects
    // are ignored on this screen.
    CollectEffect(partyViewModel.effect, { effect ->
        when (effect) {
            is PartyContract.Effect.PlanExpired -> snackbarHostState.showCustomSnackbar(planExpiredMsg)
            is PartyContract.Effect.AddResult ->
                snackbarHostState.showCustomSnackbar(if (effect.result > 0) createSuccessMsg else createFailMsg)
            else -> Unit
        }
    })

    // Shared bounds apply only when both transition scopes and a game are present. The key is
    // "addCard_" plus the result id, so the transition pairs with an element using the same key.
    // Otherwise the modifier is plain.
    val sharedModifier = if (scope != null && animScope != null && gameInfo != null) {
        with(scope) {
            Modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(key = "addCard_${gameInfo.resultID}"),
                animatedVisibilityScope = animScope,
            )
        }
    } else Modifier

    // The back action is passed as onClick and the flag as isEnabled. TopBarNav's defaults carry
    // them into backClick and the arrow's condition, so the arrow shows only when bShowBackButton
    // is true.
    Scaffold(
        modifier = modifier.then(sharedModifier),
        topBar = {
            TopBarNav(title = gameInfo?.bazaarName.orEmpty(), onClick = onBack, isEnabled = bShowBackButton)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LookaheadScope {
            // Save sends AddTransaction only when gameInfo is present; with no game it does
            // nothing. The preview key handler sees Tab key events before the fields do, and the
            // LookaheadScope is passed down as this.
            AddTransactionContent(
                state.value,
                viewModel::onIntent,
                partyState.partyList,
                { gameInfo?.let { viewModel.onIntent(AddTransactionContract.Intent.AddTransaction(it)) } },
                numberFocus,
                amountFocus,
                focusStates,
                this,
                modifier = Modifier
                    .padding(padding)
                    .onPreviewKeyEvent(TabKeyHandler(focusManager)),
                onPaste = { coroutineScope.launch { pasteFromClipboard(currentFocus, viewModel, state) } },
                onFocusChange = { currentFocus = it },
            )
        }
    }

    // A party added here goes through the Party tab's view model, which lists it at once.
    if (state.value.showAddPartyDialog) {
        // Remembered only while this sheet is composed, so each opening starts from a fresh sheet
        // state.
        val partySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        CustomBottomSheet(
            onDismiss = { viewModel.onIntent(AddTransactionContract.Intent.ShowAddPartyDialog(false)) },
            sheetState = partySheetState,
        ) {
            // With no info, the sheet is for a new party. It gets the parties and games already
            // loaded, and an empty party list if they have not loaded yet.
            PartyBottomSheetContent(
                info = null,
                parties = partyState.partyList.getSuccessDataOrNull()?.toImmutableList() ?: persistentListOf(),
                games = partyState.gameList.getSuccessDataOrNull()?.toImmutableList(),
                onDismiss = {
                    coroutineScope.launch { partySheetState.hide() }
                        .invokeOnCompletion { viewModel.onIntent(AddTransactionContract.Intent.ShowAddPartyDialog(false)) }
                },
                onSelect = { newParty ->
                    coroutineScope.launch {
                        // The dialog flag is cleared only once addPartyAndHideSheet completes or
                        // is cancelled, so the sheet can finish hiding first.
                        addPartyAndHideSheet(focusManager, keyboardController, partyViewModel, newParty, partySheetState)
                    }.invokeOnCompletion { viewModel.onIntent(AddTransactionContract.Intent.ShowAddPartyDialog(false)) }
                },
            )
        }
    }

    // Needs a game as well as the flag, because the save intent takes gameInfo.
    if (state.value.showAddTransactionDialog && gameInfo != null) {
        CustomBottomSheet(
            onDismiss = { viewModel.onIntent(AddTransactionContract.Intent.DismissAddTransactionDialog) },
            sheetState = sheetState,
        ) {
            // onSubmit reads state.value when tapped. It saves the sheet's books with the form's
            // current title, party name, khai/lagai, edit flag and raw number text, then closes
            // the sheet with a second intent.
            AddTransactionBottomSheet(
                books = state.value.numberList.toImmutableList(),
                onDismiss = { viewModel.onIntent(AddTransactionContract.Intent.DismissAddTransactionDialog) },
                onSubmit = { books ->
                    val current = state.value
                    viewModel.onIntent(
                        AddTransactionContract.Intent.SaveTransactionFromBottomSheet(
                            gameName = current.title,
                            partyName = current.partyName,
                            numberList = books,
                            khaiLagai = current.khaiLagai,
                            resultWithBazaarInfo = gameInfo,
                            isEdit = current.isEdit,
                            originalNumber = current.pastString,
                        )
                    )
                    viewModel.onIntent(AddTransactionContract.Intent.DismissAddTransactionDialog)
                },
            )
        }
    }
}

/**
 * The form itself. [onSubmit] processes (and, without preview, saves) what is entered; the
 * focused field decides where [onPaste] puts the clipboard text.
 */
@Composable
fun AddTransactionContent(
    state: AddTransactionContract.State,
    onIntent: (AddTransactionContract.Intent) -> Unit,
    parties: RequestState<List<PartyWithGameInfo>>,
    onSubmit: () -> Unit,
    numberFocusRequester: FocusRequester,
    amountFocusRequester: FocusRequester,
    focusStates: AddTransactionFocusStates,
    lookaheadScope: LookaheadScope,
    modifier: Modifier = Modifier,
    onPaste: () -> Unit = {},
    onFocusChange: (FocusedField) -> Unit = {},
) {
    // If the parties have not loaded or failed to load, the list is empty, so the selectors still
    // compose.
    val partyList = parties.getSuccessDataOrNull()?.toImmutableList() ?: persistentListOf()
    // For the mix-amount game type the amounts are written inside the numbers text, so the
    // separate amount field is hidden and the numbers label changes.
    val isMixAmount = state.title == GameType.GENERAL_PANA_MIX_AMOUNT.title

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Either party input is shown, a code field or a dropdown. Both use the first focus
        // requester, so the initial focus lands on whichever one is visible.
        if (state.isPartyCode) {
            PartyCodeSection(
                title = "Party Code",
                value = state.partyCodeTxt,
                isError = state.errorCode,
                errorMessage = state.errorPartyCodeTxt,
                parties = partyList,
                onValueChange = { onIntent(AddTransactionContract.Intent.SelectPartyByCode(it, partyList)) },
                onButtonClick = { onIntent(AddTransactionContract.Intent.ShowAddPartyDialog(true)) },
                onDone = { numberFocusRequester.requestFocus() },
                focusRequester = focusStates.firstFocusRequester,
                interactionSource = focusStates.firstInteractionSource,
            )
        } else {
            PartySelection(
                title = "Party",
                label = "Select Party",
                isError = state.errorParty,
                errorMessage = "Select a party",
                parties = partyList,
                onPartySelected = { onIntent(AddTransactionContract.Intent.SelectParty(it)) },
                onAddPartyClick = { onIntent(AddTransactionContract.Intent.ShowAddPartyDialog(true)) },
                initialPartyName = state.partyName,
                focusRequester = focusStates.firstFocusRequester,
                interactionSource = focusStates.firstInteractionSource,
            )
        }

        // A stored title that is not one of the known game types shows as empty text.
        GameSelection(
            value = "Game",
            label = "Select Game",
            enabled = state.errorGame,
            hint = "Select a game",
            options = gameTitles,
            onSelect = { onIntent(AddTransactionContract.Intent.ChangeTitle(it)) },
            focusRequester = focusStates.secondFocusRequester,
            initialText = if (state.title in gameTitles) state.title else "",
        )

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The save writes isLagai 0 (khai) for index 1 and 1 (lagai) for index 0.
            listOf(1 to "Khai", 0 to "Lagai").forEach { (index, label) ->
                FilterChip(
                    selected = state.khaiLagai == index,
                    onClick = { onIntent(AddTransactionContract.Intent.ChangeKhaiLagai(index)) },
                    label = { Text(label) },
                )
            }
        }

        // Five rate fields in one row of equal widths, each with a decimal keyboard and its own
        // error flag.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            RateField("HW", state.hw, state.errorHw, focusStates.thirdInteractionSource, Modifier.weight(1f)) {
                onIntent(AddTransactionContract.Intent.ChangeHw(it))
            }
            RateField("SP", state.sp, state.errorSp, focusStates.fourthInteractionSource, Modifier.weight(1f)) {
                onIntent(AddTransactionContract.Intent.ChangeSp(it))
            }
            RateField("DP", state.dp, state.errorDp, focusStates.fifthInteractionSource, Modifier.weight(1f)) {
                onIntent(AddTransactionContract.Intent.ChangeDp(it))
            }
            RateField("TP", state.tp, state.errorTp, focusStates.sixthInteractionSource, Modifier.weight(1f)) {
                onIntent(AddTransactionContract.Intent.ChangeTp(it))
            }
            RateField("Jodi", state.jodi, state.errorJodi, focusStates.seventhInteractionSource, Modifier.weight(1f)) {
                onIntent(AddTransactionContract.Intent.ChangeJodi(it))
            }
        }

        OutlinedTextField(
            value = state.pastString,
            onValueChange = { onIntent(AddTransactionContract.Intent.ChangePastString(it)) },
            label = { Text(if (isMixAmount) "Number*Amount" else "Numbers") },
            isError = state.errorPastText,
            minLines = 3,
            interactionSource = focusStates.eighthInteractionSource,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(numberFocusRequester)
                .onFocusChanged { if (it.isFocused) onFocusChange(FocusedField.Number) },
        )

        // Shown only for types other than mix-amount. Input is reduced to digits and cut to four
        // characters before the intent, so typing "12a345" sends "1234".
        if (!isMixAmount) {
            OutlinedTextField(
                value = state.amountString,
                onValueChange = { amount ->
                    onIntent(AddTransactionContract.Intent.ChangeAmountString(amount.filter { it.isDigit() }.take(4)))
                },
                label = { Text("Amount") },
                isError = state.errorAmount,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                interactionSource = focusStates.ninthInteractionSource,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(amountFocusRequester)
                    .onFocusChanged { if (it.isFocused) onFocusChange(FocusedField.Amount) },
            )
        }

        // The preview switch: when it is on, saving first opens the sheet with the parsed list
        // instead of saving at once.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Preview", modifier = Modifier.weight(1f))
            Switch(
                checked = state.previewNumberList,
                onCheckedChange = { onIntent(AddTransactionContract.Intent.TogglePreview(it)) },
            )
        }

        // Three equal-width actions: the first calls onPaste, the second sends ClearFields, and
        // Save calls onSubmit.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = onPaste,
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsAddTransactionScreenKt.`lambda-7`,
            )
            OutlinedButton(
                onClick = { onIntent(AddTransactionContract.Intent.ClearFields) },
                modifier = Modifier.weight(1f),
                content = ComposableSingletonsAddTransactionScreenKt.`lambda-4`,
            )
            Button(onClick = onSubmit, modifier = Modifier.weight(1f)) { Text("Save") }
        }
    }
}

/**
 * One rate input with a decimal keyboard. Unlike the amount field, its text goes to the caller
 * unfiltered.
 */
@Composable
private fun RateField(
    label: String,
    value: String,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        interactionSource = interactionSource,
        modifier = modifier,
    )
}
