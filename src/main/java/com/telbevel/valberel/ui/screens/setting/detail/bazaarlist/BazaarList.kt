/*
 * Shows a searchable list of bazaars with an add and edit bottom sheet and a confirmed delete on
 * each row. BazaarList reads state from the view model and passes it, along with an intent
 * callback and the view model's effect flow, to BazaarListContent. BazaarListContent holds only UI
 * state: the search text, whether the sheet is shown, and which bazaar is selected. A row tap
 * selects a bazaar and opens the sheet in edit mode, while the floating button and Ctrl+N clear
 * the selection and open it in add mode. The sheet validates the form and hands the result back,
 * which becomes an AddBazaar or UpdateBazaar intent, and the view model's one-time effects return
 * as snackbars.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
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
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.composeunstyled.Thumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.ui.components.TopBarNav
import com.telbevel.valberel.ui.components.BottomSheetButtons
import com.telbevel.valberel.ui.components.ConfirmationDialog
import com.telbevel.valberel.ui.components.CustomBottomSheet
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomText
import com.telbevel.valberel.ui.components.CustomTextField
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomCard as ListItemCard
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.components.RequestFocusOnDesktop
import com.telbevel.valberel.ui.components.SearchField
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListContract
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.date.DateConverters
import com.telbevel.valberel.util.date.toDateStringOrEmpty
import com.telbevel.valberel.util.extensions.bottomInsetPadding
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.added_fail
import valberel.composeapp.generated.resources.added_successfully
import valberel.composeapp.generated.resources.bazaar_desc
import valberel.composeapp.generated.resources.bazaar_details
import valberel.composeapp.generated.resources.bazaar_name
import valberel.composeapp.generated.resources.deleted_fail
import valberel.composeapp.generated.resources.deleted_successfully
import valberel.composeapp.generated.resources.error_loading_data
import valberel.composeapp.generated.resources.planExpiredMessage
import valberel.composeapp.generated.resources.update
import valberel.composeapp.generated.resources.updatedFail
import valberel.composeapp.generated.resources.updatedSuccessfully
import kotlin.time.Duration.Companion.milliseconds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Binds the screen to its view model and forwards everything else unchanged, so BazaarListContent
 * only sees plain values, a callback and a flow and can be driven without the view model.
 */
@Composable
fun BazaarList(
    isSearchVisible: Boolean,
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    isSharedEnabled: Boolean = false,
    sharedScope: SharedTransitionScope? = null,
    viewModel: BazaarListViewModel = koinViewModel(),
    animatedScope: AnimatedVisibilityScope? = null,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // screen stops receiving state updates while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    BazaarListContent(
        isSearchVisible = isSearchVisible,
        title = title,
        onBack = onBack,
        state = state,
        onIntent = viewModel::onIntent,
        effect = viewModel.effect,
        modifier = modifier,
        isSharedEnabled = isSharedEnabled,
        sharedScope = sharedScope,
        animatedScope = animatedScope
    )
}

/**
 * Renders the screen from the given state and turns user actions into intents passed to onIntent.
 * The selected bazaar and the sheet visibility live here, not in the view model, so they are lost
 * if this composable leaves the composition.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun BazaarListContent(
    isSearchVisible: Boolean,
    title: String,
    onBack: () -> Unit,
    state: BazaarListContract.State,
    onIntent: (BazaarListContract.Intent) -> Unit,
    effect: SharedFlow<BazaarListContract.Effect>,
    modifier: Modifier = Modifier,
    isSharedEnabled: Boolean = false,
    sharedScope: SharedTransitionScope? = null,
    animatedScope: AnimatedVisibilityScope? = null,
) {

    val focusRequester = remember { FocusRequester() }
    // The same requester is attached to the search field below, so any focus request this helper
    // makes lands on the search field.
    RequestFocusOnDesktop(focusRequester, enabled = isSharedEnabled)

    // One host is shared by the effect handler, which posts messages, and the Scaffold's
    // SnackbarHost, which displays them.
    val snackbarHostState = remember { SnackbarHostState() }

    // STRINGS
    val bazaarUpdatedText = stringResource(Res.string.updatedSuccessfully)
    val failedUpdateText = stringResource(Res.string.updatedFail)
    val bazaarAddedText = stringResource(Res.string.added_successfully)
    val failedAddText = stringResource(Res.string.added_fail)
    val bazaarDeletedText = stringResource(Res.string.deleted_successfully)
    val failedDeleteText = stringResource(Res.string.deleted_fail)
    // These strings are resolved here during composition so the effect handler can use them as
    // plain values. In that handler a result count above zero picks the success text and anything
    // else picks the failure text: for example, an AddResult of 1 shows the added message and an
    // AddResult of 0 shows the add-failed message.
    val expiredText = stringResource(Res.string.planExpiredMessage)

    // rememberSaveable keeps the query across configuration changes, while the sheet flags below
    // use plain remember and reset.
    var searchText by rememberSaveable { mutableStateOf("") }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSheet by remember { mutableStateOf(false) }
    // A null selection means the sheet adds a new bazaar, and a non-null selection means it edits
    // that bazaar.
    var selectedBazaar by remember { mutableStateOf<BazaarDomain?>(null) }

    // Used to run the sheet's hide animation from the non-suspending cancel and save callbacks.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Handle Effects (One-Time UI Events)
    CollectEffect(
        effect,
        { result ->
            when (result) {
                is BazaarListContract.Effect.AddResult ->
                    snackbarHostState.showCustomSnackbar(
                        if (result.result > 0) bazaarAddedText else failedAddText
                    )

                is BazaarListContract.Effect.UpdateResult ->
                    snackbarHostState.showCustomSnackbar(
                        if (result.result > 0) bazaarUpdatedText else failedUpdateText
                    )

                is BazaarListContract.Effect.DeleteResult ->
                    snackbarHostState.showCustomSnackbar(
                        if (result.result > 0) bazaarDeletedText else failedDeleteText
                    )

                is BazaarListContract.Effect.PlanExpired ->
                    snackbarHostState.showCustomSnackbar(
                        expiredText
                    )
            }
        },
        true
    )

    // The shared bounds apply only when both scopes are given. sharedBounds pairs this scaffold
    // with any element that registers the same key, which is built from the title, so the title
    // must match on both sides or no transition runs.
    val sharedCardModifier = if (sharedScope != null && animatedScope != null) {
        with(sharedScope) {
            Modifier.sharedBounds(
                rememberSharedContentState("setting_card_$title"),
                animatedScope
            )
        }
    } else {
        Modifier
    }

    // onPreviewKeyEvent sees keys before focused children do, so Ctrl+N works even while the
    // search field has focus. Returning true consumes the key so the N is not also typed into the
    // field.
    Scaffold(
        modifier = modifier
            .onPreviewKeyEvent { event ->
                // Keyboard shortcut that opens the sheet for a new bazaar
                if (event.type == KeyEventType.KeyDown && event.isCtrlPressed && event.key == Key.N) {
                    showSheet = true
                    // Clearing the selection makes the sheet open empty in add mode even if an
                    // earlier edit left a bazaar selected.
                    selectedBazaar = null
                    true
                } else {
                    // Every other key, including the key-up of Ctrl+N, is passed on unhandled.
                    false
                }
            }
            .then(sharedCardModifier),
        topBar = {
            val topBarModifier = if (sharedScope != null && animatedScope != null) {
                // The top bar is a shared element keyed by title. skipToLookaheadSize lays it out
                // at its target size during the transition instead of at each intermediate size.
                with(sharedScope) {
                    Modifier
                        .sharedElement(
                            rememberSharedContentState("setting_$title"),
                            animatedScope
                        )
                        .skipToLookaheadSize()
                }
            } else {
                Modifier
            }
            TopBarNav(
                title = title,
                onBackClick = onBack,
                showBack = isSearchVisible,
                modifier = topBarModifier
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState, modifier = Modifier.bottomInsetPadding()) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    showSheet = true
                    selectedBazaar = null
                },
                modifier = Modifier.bottomInsetPadding()
            ) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
    ) { paddingValues ->
        if (showSheet) {
            // The sheet is composed only while showSheet is true. Dismissing it by swipe or by
            // tapping outside just clears the flag and leaves the selection as it is.
            CustomBottomSheet(
                onDismissRequest = { showSheet = false },
                sheetState = sheetState
            ) {
                // When getSuccessDataOrNull gives null, the sheet receives null and skips its
                // duplicate-name check.
                BazaarBottomSheetContent(
                    bazaarDomain = selectedBazaar,
                    bazaarList = state.bazaarList.getSuccessDataOrNull()?.toImmutableList(),
                    onCancel = {
                        scope.launch {
                            // Focus is cleared and the keyboard hidden before the slide-out, so
                            // the keyboard does not stay up over the list.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion runs whether hide finished or was cancelled. The
                            // isVisible check resets state only when the sheet really left the
                            // screen. Clearing the selection after the animation also keeps the
                            // confirm label from switching to the add text while the sheet is
                            // still sliding away.
                            if (!sheetState.isVisible) {
                                showSheet = false
                                selectedBazaar = null
                            }
                        }
                    },
                    onSave = { bazaar, oldBazaar ->
                        scope.launch {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            // The form passes the bazaar it was opened with as oldBazaar, so null
                            // means add and anything else means update. The intent is sent before
                            // the hide animation, so saving does not wait for the animation.
                            if (oldBazaar == null) {
                                onIntent(BazaarListContract.Intent.AddBazaar(bazaar))
                            } else {
                                onIntent(BazaarListContract.Intent.UpdateBazaar(bazaar))
                            }
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                showSheet = false
                                selectedBazaar = null
                            }
                        }
                    }
                )
            }
        }

        // The three lambdas render a loading indicator, the list and an error card. The search
        // field and list exist only in the success branch.
        state.bazaarList.DisplayResult(
            {
                CustomDataLoading(values = paddingValues)
            },
            { bazaars ->
                val filteredBazaars by remember(searchText, bazaars) {
                    // The keys recompute the filter whenever the query or the loaded list changes.
                    derivedStateOf { filterBazaars(bazaars, searchText) }
                }

                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .animateContentSize()
                ) {
                    // The field shows an error whenever nothing matches. This includes an empty
                    // loaded list with an empty query.
                    SearchField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        onClear = { searchText = "" },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .focusRequester(focusRequester),
                        isError = filteredBazaars.isEmpty()
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // The scrollbar reads the same list state, so it follows the list's scroll
                    // position.
                    val listState = rememberLazyListState()
                    val scrollbarState = rememberScrollbarState(listState)

                    Box(modifier = Modifier.fillMaxSize()) {
                        // The 85dp bottom padding lets the last row scroll up past the area where
                        // the Scaffold places the floating button.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 12.dp),
                            state = listState,
                            contentPadding = PaddingValues(bottom = 85.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Keying by bazaarID keeps each row's remembered state, such as an
                            // open delete dialog, attached to the same bazaar when filtering or
                            // deletion shifts positions.
                            items(filteredBazaars, key = { it.bazaarID }) { bazaar ->
                                BazaarItemSection(
                                    bazaarDomain = bazaar,
                                    shape = MaterialTheme.shapes.medium,
                                    backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                                    onClick = {
                                        selectedBazaar = bazaar
                                        showSheet = true
                                    },
                                    onDeleteClick = {
                                        onIntent(BazaarListContract.Intent.DeleteBazaar(bazaar))
                                    }
                                )
                            }
                        }
                        // The scrollbar is overlaid on the list at the top end of the Box rather
                        // than taking width from it.
                        UnstyledVerticalScrollbar(
                            scrollbarState,
                            Modifier
                                .align(Alignment.TopEnd)
                                .width(8.dp)
                        ) {
                            Thumb(Modifier.background(Color.Gray, RoundedCornerShape(4.dp)))
                        }
                    }
                }
            },
            { _ ->
                CustomErrorCard(Res.string.error_loading_data, values = paddingValues)
            }
        )
    }
}

/**
 * Matches the query as a case-insensitive substring of the name, and an empty query returns the
 * input list itself. For example, "gate" keeps "North Gate" and drops "Farm Market". A query of a
 * single space is not empty, so it keeps only names that contain a space.
 */
private fun filterBazaars(items: List<BazaarDomain>, query: String): List<BazaarDomain> =
    if (query.isEmpty()) items else items.filter {
        it.bazaarName.contains(query, ignoreCase = true)
    }

/**
 * The form fields are seeded from bazaarDomain at first composition with unkeyed remember. If a
 * different bazaar is passed while this stays composed, the fields keep their old values and only
 * the focus effect and confirm label react. onSave receives the built bazaar together with the
 * original, which is null when adding.
 */
@OptIn(ExperimentalUuidApi::class)
@Composable
fun BazaarBottomSheetContent(
    bazaarDomain: BazaarDomain?,
    bazaarList: ImmutableList<BazaarDomain>?,
    onCancel: () -> Unit,
    onSave: (BazaarDomain, BazaarDomain?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The name error starts off, so an empty name is flagged only after an edit or a confirm
    // attempt.
    var isNameError by remember { mutableStateOf(false) }
    val isDescriptionError by remember { mutableStateOf(false) }
    var bazaarName by remember { mutableStateOf(bazaarDomain?.bazaarName ?: "") }
    var bazaarDescription by remember { mutableStateOf(bazaarDomain?.bazaarDesc ?: "") }
    // The jodi flag is never edited here. It is carried over from the bazaar being edited, or set
    // to 0 for a new one.
    val isJodi by remember { mutableStateOf(bazaarDomain?.isJodi ?: 0) }
    // Holds either the empty-name text or the duplicate text. Each keystroke resets it to the
    // empty-name text.
    var nameErrorMessage by remember { mutableStateOf("Must Enter Bazaar Name") }

    // The description field moves focus to the first button. BottomSheetButtons receives the name
    // field's requester as previousFocusRequester.
    val nameFocusRequester = remember { FocusRequester() }
    val descriptionFocusRequester = remember { FocusRequester() }
    val firstButtonFocusRequester = remember { FocusRequester() }
    val secondButtonFocusRequester = remember { FocusRequester() }

    // Lower-cased names of the existing bazaars, for the duplicate check
    val existingNames = remember(bazaarList) {
        // Names are lower-cased once here, so the confirm check compares case-insensitively. A
        // null list gives a null set, which skips the duplicate check.
        bazaarList?.map { it.bazaarName.lowercase() }?.toSet()
    }

    // Give the sheet time to appear before focusing the name field
    LaunchedEffect(bazaarDomain) {
        // Keyed on bazaarDomain, so the delay and focus run again if a different bazaar is passed
        // in.
        delay(180.milliseconds)
        nameFocusRequester.requestFocus()
    }

    Box(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .fillMaxSize()
            .padding(horizontal = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        CustomCard(
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
            ) {
                AppText(
                    text = stringResource(Res.string.bazaar_details),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(12.dp))

                // Each space-separated word gets its first letter upper-cased and the rest left as
                // typed. For example, "north gate" becomes "North Gate" and "mAIN" becomes "MAIN".
                // Double spaces survive as empty words, so "a  b" becomes "A  B". An empty result
                // turns the error on immediately.
                CustomTextField(
                    label = stringResource(Res.string.bazaar_name),
                    value = bazaarName,
                    isError = isNameError,
                    errorMessage = nameErrorMessage,
                    onValueChange = { input ->
                        val formatted = input.split(" ").joinToString(" ") { word ->
                            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                        }
                        nameErrorMessage = "Must Enter Bazaar Name"
                        isNameError = formatted.isEmpty()
                        bazaarName = formatted
                    },
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textFieldModifier = Modifier.focusRequester(nameFocusRequester),
                    imeAction = ImeAction.Next
                )
                Spacer(modifier = Modifier.height(12.dp))

                // The description gets the same word capitalisation but no validation, so an empty
                // description is saved as entered.
                CustomTextField(
                    label = stringResource(Res.string.bazaar_desc),
                    value = bazaarDescription,
                    isError = isDescriptionError,
                    errorMessage = "Must Enter Bazaar Description",
                    onValueChange = { input ->
                        bazaarDescription = input.split(" ").joinToString(" ") { word ->
                            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                        }
                    },
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textFieldModifier = Modifier
                        .focusRequester(descriptionFocusRequester)
                        .focusProperties {
                            // Tab or arrow-down from the description jumps straight to the first
                            // button instead of using the default focus search.
                            next = firstButtonFocusRequester
                            down = firstButtonFocusRequester
                        },
                    imeAction = ImeAction.Done
                )
                Spacer(modifier = Modifier.height(20.dp))

                // The label follows the same null check that decides between add and update.
                val confirmText = if (bazaarDomain == null) {
                    stringResource(Res.string.add)
                } else {
                    stringResource(Res.string.update)
                }

                // Confirm checks that the name is not empty and that it does not collide with
                // another bazaar's lower-cased name. The collision check is skipped when the name
                // equals the edited bazaar's current name exactly, so an unchanged edit does not
                // match itself. Adding "Farm Market" when "farm market" exists is rejected. The
                // saved bazaar keeps the original ID, date and jodi flag when editing. When
                // adding, it gets a random UUID string, the current instant and a jodi flag of 0.
                BottomSheetButtons(
                    onCancel = onCancel,
                    onConfirm = {
                        isNameError = false
                        isNameError = bazaarName.isEmpty()
                        if (isNameError) return@BottomSheetButtons

                        val name = bazaarName
                        val currentName = bazaarDomain?.bazaarName ?: ""
                        val alreadyExists = currentName != name &&
                            existingNames != null &&
                            existingNames.contains(name.lowercase())
                        if (alreadyExists) {
                            // The duplicate message replaces the empty-name text until the next
                            // keystroke resets it.
                            nameErrorMessage = "Bazaar Name Already Exist"
                            isNameError = true
                            return@BottomSheetButtons
                        }

                        onSave(
                            BazaarDomain(
                                bazaarDomain?.bazaarID ?: Uuid.random().toString(),
                                bazaarName,
                                bazaarDescription,
                                bazaarDomain?.bazaarDate ?: DateConverters.currentInstant(),
                                isJodi
                            ),
                            bazaarDomain
                        )
                    },
                    modifier = Modifier.padding(horizontal = 12.dp),
                    confirmText = confirmText,
                    firstButtonFocusRequester = firstButtonFocusRequester,
                    secondButtonFocusRequester = secondButtonFocusRequester,
                    previousFocusRequester = nameFocusRequester
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Renders one bazaar row that opens it on tap and asks for confirmation before deleting. The
 * dialog flag is per row, and the caller's key keeps it with the same bazaar when the list shifts.
 */
@Composable
fun BazaarItemSection(
    bazaarDomain: BazaarDomain,
    shape: Shape,
    backgroundColor: Color,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    var showDeleteDialog by remember { mutableStateOf(false) }

    if (showDeleteDialog)
        // Confirming calls onDeleteClick and then closes the dialog. Dismissing closes it without
        // deleting.
        ConfirmationDialog(
            title = "Delete Bazaar",
            message = "Are you sure you want to delete ${bazaarDomain.bazaarName}?",
            onConfirm = {
                onDeleteClick()
                showDeleteDialog = false
            },
            onDismiss = { showDeleteDialog = false }
        )

    // A tap on the card body runs onClick, which the list uses to open the edit sheet. The delete
    // button in the trailing slot handles its own taps.
    ListItemCard(
        modifier = modifier,
        onClick = onClick,
        shape = shape,
        containerColor = backgroundColor,
        content = {
            CustomText(text = bazaarDomain.bazaarName)
            val bazaarDateFormat = bazaarDomain.bazaarDate.toDateStringOrEmpty()
            if (bazaarDateFormat.isNotEmpty()) {
                // The date line appears only when toDateStringOrEmpty returns text, otherwise the
                // row shows just the name.
                CustomText(
                    text = bazaarDateFormat,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.DarkGray,
                        fontSize = 12.sp
                    )
                )
            }
        },
        leadingContent = {
            Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
        },
        trailingContent = {
            IconButton(onClick = { showDeleteDialog = true }) {
                // This button only raises the confirmation dialog above. The delete itself runs
                // from the dialog's confirm action.
                Icon(imageVector = Icons.Default.Delete, contentDescription = null)
            }
        }
    )
}
