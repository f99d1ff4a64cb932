/*
 * Holds the state of a game report detail screen and changes it in response to intents. onIntent
 * routes each intent either to a direct state update or to a coroutine that reads from
 * GameReportDetailUseCase, and every result lands in one MutableStateFlow exposed read-only as
 * state. A loaded report is kept sorted by amount in partyReportList, and filteredList is rebuilt
 * from that list and the stored searchQuery. Bottom sheet items load separately and are cleared by
 * their own intent.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.usecase.GameReportDetailUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class GameReportViewModel(
    private val useCase: GameReportDetailUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(GameReportDetailContract.State())
    val state: StateFlow<GameReportDetailContract.State> = mutableState

    /**
     * Holds the running report collection, so a new LoadReport cancels the previous one instead of
     * letting two flows write into the state.
     */
    var getReportJob: Job? = null

    fun onIntent(intent: GameReportDetailContract.Intent) {
        when (intent) {
            is GameReportDetailContract.Intent.LoadReport -> getGameReport(intent.resultIds)

            is GameReportDetailContract.Intent.SelectItem ->
                mutableState.update { it.copy(selectedItemId = intent.id) }

            is GameReportDetailContract.Intent.Search -> {
                // The query is stored first because applySearchFilter reads it from the state, not
                // from the intent.
                mutableState.update { it.copy(searchQuery = intent.query) }
                applySearchFilter()
            }

            is GameReportDetailContract.Intent.LoadBottomSheet ->
                fetchLedgerTableModelListForBottomSheet(intent.partyReport, intent.resultIds)

            GameReportDetailContract.Intent.ClearBottomSheet ->
                mutableState.update { it.copy(bottomSheetItems = emptyList()) }

            GameReportDetailContract.Intent.Reset -> reset()
        }
    }

    private fun reset() {
        // Replaces the whole state with a fresh default State, so query, selection, lists and
        // bottom sheet items all return to their initial values.
        mutableState.update { GameReportDetailContract.State() }
    }

    private fun getGameReport(resultIds: String) {
        // An empty id string is ignored and leaves the current state and any running job as they
        // are.
        if (resultIds.isEmpty()) return
        getReportJob?.cancel()
        getReportJob = viewModelScope.launch {
            // collectLatest cancels handling of an emission when a newer one arrives.
            useCase.getGameReport(resultIds).collectLatest { result ->
                when (result) {
                    RequestState.Idle -> mutableState.update { it.copy(reportDataModel = RequestState.Idle) }
                    RequestState.Loading -> mutableState.update { it.copy(reportDataModel = RequestState.Loading) }
                    is RequestState.Error -> mutableState.update {
                        // Lists are emptied on error so rows from an earlier report do not stay on
                        // screen beside the error.
                        it.copy(
                            reportDataModel = RequestState.Error(result.message),
                            partyReportList = emptyList(),
                            filteredList = persistentListOf()
                        )
                    }

                    is RequestState.Success -> {
                        // Sorted ascending by amount, so amounts 30, 10 and 20 become 10, 20 and
                        // 30.
                        val items = result.data.sortedBy { it.amount }
                        mutableState.update {
                            it.copy(
                                reportDataModel = RequestState.Success(items),
                                partyReportList = items,
                                filteredList = items.toPersistentList()
                            )
                        }
                        // filteredList was just set to the full list, so the stored query is
                        // applied again; a query such as "ab" typed during Loading narrows the new
                        // items at once.
                        applySearchFilter()
                    }
                }
            }
        }
    }

    internal fun applySearchFilter() {
        mutableState.update {
            it.copy(
                filteredList = getFilteredList(it.partyReportList, it.searchQuery)
            )
        }
    }

    private fun getFilteredList(
        partyReportList: List<PartyReportModel>,
        query: String
    ): ImmutableList<PartyReportModel> {
        // Trimming makes a whitespace-only query count as empty, which returns the whole list.
        val q = query.trim()
        val filtered = if (q.isEmpty()) {
            partyReportList.sortedBy { it.amount }
        } else {
            partyReportList
                .filter {
                    // A missing party gives an empty name and code, and since q is not empty here,
                    // such a row does not match.
                    val name = it.partyWithGame?.party?.partyName.orEmpty().trim()
                    val code = it.partyWithGame?.party?.partyCode.orEmpty().trim()
                    // Case-insensitive substring match on either field, so "ab" matches a code of
                    // "XAB1".
                    name.contains(q, ignoreCase = true) ||
                            code.contains(q, ignoreCase = true)
                }
                .sortedBy { it.amount }
        }
        return filtered.toPersistentList()
    }

    private fun fetchLedgerTableModelListForBottomSheet(
        partyReport: PartyReportModel,
        resultIds: String
    ) {
        viewModelScope.launch {
            // Whatever the use case returns replaces bottomSheetItems in a single update.
            val items = useCase.getLedgerBottomSheetItems(partyReport, resultIds)
            mutableState.update { it.copy(bottomSheetItems = items) }
        }
    }
}
