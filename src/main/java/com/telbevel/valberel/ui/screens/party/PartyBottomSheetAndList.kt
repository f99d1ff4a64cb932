package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.composeunstyled.rememberScrollbarState
import com.composeunstyled.UnstyledVerticalScrollbar
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomBottomSheet
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyViewModel
import kotlinx.collections.immutable.ImmutableList

// Sub Composable

    /**
     * Party bottom sheet composable for the selected party.
     *
     * @param partyWithGameInfo Selected party shown in the sheet.
     * @param partyListData List of parties.
     * @param viewModel Party view model.
     * @param sheetState State of the bottom sheet.
     * @param onDismiss Callback When bottom sheet is dismissed.
     */
    @Composable
    internal fun PartyBottomSheet(
        partyWithGameInfo: PartyWithGameInfo?,
        partyListData: ImmutableList<PartyWithGameInfo>?,
        viewModel: PartyViewModel,
        sheetState: SheetState,
        onDismiss: () -> Unit,
    ) {
        // The scope, focus manager and keyboard controller are read here in composable context and
        // handed to the sheet content, which can then hide the keyboard, clear focus or run sheet
        // animations from its callbacks.
        val coroutineScope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        // LocalSoftwareKeyboardController.current can be null where no software keyboard is
        // available, so the sheet content has to handle a null controller.
        val keyboardController = LocalSoftwareKeyboardController.current

        // The same onDismiss goes to the sheet and to its content, so closing by gesture and
        // closing from inside the content run the same callback.
        CustomBottomSheet(
            onDismiss = onDismiss,
            sheetState = sheetState,
            content = {
                partyBottomSheetContent(
                    viewModel,
                    partyWithGameInfo,
                    partyListData,
                    coroutineScope,
                    focusManager,
                    keyboardController,
                    sheetState,
                    onDismiss,
                    this,
                )
            },
        )
    }

    /**
     * Party list content composable.
     *
     * @param paddingValues Padding Values for Screen.
     * @param state Party Contract State For Mvi Handling
     * @param focusRequester Focus Requester for search text field.
     * @param onPartyClick Party click callback.
     * @param onPartyDelete Party delete callback.
     */
    @Composable
    internal fun PartyListContent(
        paddingValues: PaddingValues,
        state: PartyContract.State,
        focusRequester: FocusRequester,
        onPartyClick: (PartyWithGameInfo) -> Unit,
        onPartyDelete: (PartyWithGameInfo) -> Unit,
    ) {
        // The search text is remembered here, above the result branches, so it survives while the
        // list switches between loading, success and empty, and every success render reuses the
        // same state.
        val searchText = remember { mutableStateOf("") }

        // Exactly one of the three branches is shown for the current result: loading, the list
        // body, or the empty message.
        state.partyList.DisplayResult(
            onLoading = {
                partyListLoading(
                    paddingValues,
                )
            },
            onSuccess = { partyList ->
                PartyScreenBody(
                    paddingValues,
                    searchText,
                    focusRequester,
                    onPartyClick,
                    partyList,
                    onPartyDelete,
                )
            },
            onError = { message ->
                PartyEmptyState(
                    message,
                    paddingValues,
                )
            },
        )
    }

    /**
     * Party list scroll area composable.
     *
     * @param partyList List of parties.
     * @param onPartyClick Party click callback.
     * @param onPartyDelete Party delete callback.
     */
    @Composable
    internal fun PartyListScrollArea(
        partyList: ImmutableList<PartyWithGameInfo>,
        onPartyClick: (PartyWithGameInfo) -> Unit,
        onPartyDelete: (PartyWithGameInfo) -> Unit,
    ) {
        // rememberLazyListState keeps the scroll position across saved-state restore. It is lost
        // when this area leaves the composition, so the list then reopens at the top.
        val listState = rememberLazyListState()
        // The scrollbar reads the same listState the LazyColumn scrolls, so the thumb follows the
        // list position; giving the list its own state would leave the thumb frozen.
        val scrollbarState = rememberScrollbarState(listState)

        // The 4dp end padding holds both the list and the scrollbar, so the scrollbar is aligned
        // to this padded edge, not to the screen edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 4.dp),
        ) {
            // The lambda is remembered with partyList and both callbacks as keys, so LazyColumn gets
            // the same content instance across recompositions until one of them changes, and a new
            // list or callback always rebuilds the items.
            val listContent = remember<LazyListScope.() -> Unit>(
                partyList,
                onPartyClick,
                onPartyDelete,
            ) {
                {
                    // The items are added to this LazyColumn's scope, the receiver of this lambda,
                    // and not to some outer one.
                    PartyListItems(
                        partyList,
                        onPartyClick,
                        onPartyDelete,
                    )
                }
            }

            // Start padding is 12dp. At the end, the 8dp padding plus the Box's 4dp also makes
            // 12dp from the outer edge. The 8dp scrollbar lies over that 8dp strip, so it never
            // covers an item.
            LazyColumn(
                state = listState,
                modifier = Modifier.padding(start = 12.dp, end = 8.dp),
                contentPadding = PaddingValues(bottom = 85.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = listContent,
            )

            // The scrollbar is drawn after the LazyColumn in the same Box, so it sits on top,
            // pinned to the top end inside the Box's 4dp end padding.
            UnstyledVerticalScrollbar(
                scrollbarState,
                Modifier
                    .align(Alignment.TopEnd)
                    .width(8.dp),
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(width = 6.dp, height = 10.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)),
                    )
                },
            )
        }
    }
