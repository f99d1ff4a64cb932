/*
 * Shows a party's game report: a top bar with the party name and an animated total, and a
 * scrollable list that groups transactions under one header per result. The public entry
 * composable collects the view model's state, sends a LoadReport intent when its inputs change,
 * and passes the state to a stateless content composable. That content chooses loading, error or
 * success rendering from reportData. On success it lays out each result's header followed by that
 * result's transactions in one LazyColumn, with a scrollbar bound to the same list state. One
 * SnackbarHostState is shared by the Scaffold and the list, so a result's share button can either
 * report that there is nothing to export or build a PDF of that result's transactions.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.extra

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.LocalLayoutDirection
import com.composeunstyled.Thumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.createTransactionListPdf
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.ResultWithTransactions
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.customDataLoading
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.amountCell
import com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist.components.TransactionItemSection
import com.telbevel.valberel.util.date.toDateTimeString
import com.telbevel.valberel.util.extensions.iconButtonStyle
import com.telbevel.valberel.util.extensions.showCustomSnackbar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.no_data_found_main

@Composable
fun PartyGameReportDetail(
    type: String,
    reportModel: PartyReportModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PartyGameReportViewModel = koinViewModel()
) {
    // Collects state in a lifecycle-aware way, so updates are not collected while the screen's
    // lifecycle is below STARTED.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    
    // Keyed on both type and reportModel, so the load is sent once on first composition and again
    // only when either key changes; recomposition alone does not reload.
    LaunchedEffect(type, reportModel) {
        // type is passed through unchanged as resultIds. partyId becomes an empty string when
        // partyWithGame or its party is null, and the report's own amount seeds the total.
        viewModel.onIntent(
            PartyGameReportContract.Intent.LoadReport(
                resultIds = type,
                partyId = reportModel.partyWithGame?.party?.partyID ?: "",
                initialAmount = reportModel.amount
            )
        )
    }
    
    // The content only reads state and calls back, so it can be driven by any State value without
    // a view model.
    PartyGameReportDetailContent(
        reportModel = reportModel,
        state = uiState,
        onNavigateBack = onNavigateBack,
        modifier = modifier
    )
}

@Composable
private fun PartyGameReportDetailContent(
    reportModel: PartyReportModel,
    state: PartyGameReportContract.State,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same host survives recomposition; it is both the Scaffold's snackbar slot
    // and the target used by the share buttons in the list.
    val snackbarHostState = remember { SnackbarHostState() }
    // Falls back to an empty title when no party is attached; the same name is also passed into
    // each exported PDF.
    val partyName = reportModel.partyWithGame?.party?.partyName ?: ""
    
    Scaffold(
        modifier = modifier,
        topBar = {
            PartyGameReportTopBar(
                partyName = partyName,
                totalAmount = state.totalAmount,
                onNavigateBack = onNavigateBack
            )
        },
        snackbarHost = {
            SnackbarSlot(hostState = snackbarHostState)
        }
    ) { padding ->
        state.reportData.DisplayResult(
            onLoading = { ContentPadding(padding) },
            onError = { message -> EmptyMessage(padding, message) },
            onSuccess = { data ->
                PartyGameReportSuccessContent(
                    partyName = partyName,
                    results = data.toPersistentList(),
                    deviceNames = state.deviceNames.toImmutableMap(),
                    padding = padding,
                    snackbarHostState = snackbarHostState
                )
            }
        )
    }
}

@Composable
private fun PartyGameReportTopBar(
    partyName: String,
    totalAmount: Double,
    onNavigateBack: () -> Unit
) {
    // The total is animated as a Float, so large totals lose precision while they animate; once the
    // animation settles the exact total is shown.
    val animatedTotal by animateFloatAsState(totalAmount.toFloat())
    TopAppBar(
        title = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                AppText(
                    text = partyName,
                    style = MaterialTheme.typography.titleMedium
                        .copy(fontWeight = FontWeight.Bold),
                )
                // For example, a total of 1234567.89 animates as a Float near 1234567.9; once
                // animatedTotal equals the target Float, the original Double is passed instead.
                amountCell(
                    number = if (animatedTotal == totalAmount.toFloat()) totalAmount else animatedTotal.toDouble(),
                    modifier = Modifier.padding(top = 4.dp),
                    alignment = Arrangement.Center,
                    defaultColor = true,
                    defaultStyle = true,
                    defaultFontSize = 15.dp.value,
                    typography = MaterialTheme.typography.titleSmall
                        .copy(fontWeight = FontWeight.Bold),
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary
        )
    )
}

@Composable
private fun SnackbarSlot(hostState: SnackbarHostState) {
    // Renders the snackbars requested through the shared host state.
    SnackbarHost(
        hostState = hostState
    )
}

@Composable
private fun ContentPadding(padding: PaddingValues) {
    // The loading view gets the Scaffold padding, so it is not drawn under the top bar.
    customDataLoading(
        padding = padding,
    )
}

@Composable
private fun EmptyMessage(padding: PaddingValues,message: String) {
    // The incoming message is ignored; a fixed "no data" text is shown instead.
    CustomErrorCard(
        errorString = Res.string.no_data_found_main,
        values = padding
    )
}

@Composable
private fun PartyGameReportSuccessContent(
    partyName: String,
    results: ImmutableList<ResultWithTransactions>,
    deviceNames: ImmutableMap<String, String>,
    padding: PaddingValues,
    snackbarHostState: SnackbarHostState
) {
    // This scope is tied to this composable, so snackbar or PDF work started from a header is
    // cancelled if the content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the launched coroutine.
    val noDataMessage = stringResource(Res.string.no_data_found_main)
    // Top, end and bottom Scaffold padding are applied here; the start side gets only the list's
    // own 16dp content padding, plus 5dp more at the end.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = padding.calculateTopPadding(),
                end = padding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = padding.calculateBottomPadding()
            )
            .padding(end = 5.dp)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 10.dp)
        ) {
            // For each result this emits one header item followed by one item per transaction, so
            // headers and their transactions scroll as a single flat list.
            results.forEach { resultWithTransactions ->
                item(
                    key = resultWithTransactions.result.resultID,
                    contentType = "ResultHeader_${resultWithTransactions.result.resultID}"
                ) {
                    ResultHeader(
                        reportResult = resultWithTransactions.result,
                        onClick = {
                            coroutineScope.launch {
                                // A result with no transactions shows the "no data" snackbar
                                // instead of producing an empty PDF.
                                if (resultWithTransactions.transactions.isEmpty()) {
                                    snackbarHostState.showCustomSnackbar(noDataMessage)
                                } else {
                                    // Builds the PDF from only this result's transactions,
                                    // labelled with the party name and this result's bazaarName.
                                    createTransactionListPdf(
                                        partyName,
                                        resultWithTransactions.transactions,
                                        selectedGame = resultWithTransactions.result.bazaarName
                                    )
                                }
                            }
                        },
                        modifier = Modifier.animateItem()
                    )
                }

                // Transactions of one result are their own lazy items after that result's header,
                // keyed by transaction id; the key must not repeat across the whole list, not only
                // within one result, or LazyColumn throws.
                items(
                    count = resultWithTransactions.transactions.size,
                    key = { index -> resultWithTransactions.transactions[index].tId },
                    contentType = { index -> "TransactionItemSection_${resultWithTransactions.transactions[index].tId}" }
                ) { index ->
                    val item = resultWithTransactions.transactions[index]
                    // The prefix depends only on whether lagai is zero. For example, lagai 0 with
                    // numbers " 12 " gives "K - 12", and any nonzero lagai gives "L - 12".
                    TransactionItemSection(
                        amount = if (item.lagai == 0) {
                            "K - ${item.numbers.trim()}"
                        } else {
                            "L - ${item.numbers.trim()}"
                        },
                        entryDate = buildString {
                            // The formatted transaction date always comes first; the game name is
                            // appended only when it is not empty.
                            append(item.tDate.toDateTimeString())
                            if (item.gameName.isNotEmpty()) {
                                // replace removes every occurrence of "Amount" and leaves the
                                // surrounding spaces. For example, a gameName of "Open Amount"
                                // gives " | Open " with a trailing space.
                                append(" | ${item.gameName.replace("Amount", "")}")
                            }
                        },
                        // A deleted transaction shows its deletion time in the header.
                        deletedTime = if (item.isDelete == 1) item.deletedTime.toDateTimeString() else null,
                        comment = deviceNames[item.tId] ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp)
                            .animateItem()
                    )
                }
            }
        }

        // Built from the same listState as the LazyColumn, so the thumb follows the list's scroll
        // position.
        val scrollbarState = rememberScrollbarState(listState)

        // Drawn inside the Box on top of the list and pinned to its top-end corner.
        UnstyledVerticalScrollbar(
            state = scrollbarState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(8.dp),
            thumb = { Thumb() }
        )
    }
}

/**
 * Shows one result's bazaarName as a bold label on the primary colour, taking all width left after
 * the share button. The caller's modifier, here animateItem, is applied to the whole row.
 */
@Composable
private fun ResultHeader(
    reportResult: ResultWithBazaarInfo,
    onClick : () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = reportResult.bazaarName,
            modifier = Modifier
                .weight(1f)
                .background(MaterialTheme.colorScheme.primary)
                .padding(vertical = 10.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        // The button only forwards taps to onClick; deciding between the snackbar and the PDF
        // happens in the caller.
        IconButton(onClick = onClick, modifier = Modifier.iconButtonStyle()) {
            Icon(imageVector = Icons.Filled.Share, contentDescription = null)
        }
    }
}
