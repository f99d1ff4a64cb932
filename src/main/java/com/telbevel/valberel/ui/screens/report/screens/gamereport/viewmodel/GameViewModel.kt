/*
 * Drives the game report screen: it turns user intents into report fetches for a chosen time
 * period, keeps the fetched results with per-item check and expand flags, and narrows them by
 * bazaar name for display. Every intent enters through onIntent, which updates the single state
 * flow and may start fetchGameList. Each fetch cancels the previous one and streams Loading,
 * Success, Error or Idle into state. Two mutable ID sets mirror the isCheck and isExpand flags and
 * are handed to every fetch, while the last chosen period is saved in preferences, restored on
 * creation, and one-off messages go out through the effect flow.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.model.TimePeriod
import com.telbevel.valberel.domain.usecase.ReportUseCase
import com.telbevel.valberel.util.date.toEndOfDayInstant
import com.telbevel.valberel.util.date.toStartOfDayInstant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class GameViewModel(
    private val useCase: ReportUseCase,
    private val preferences: Preferences
) : ViewModel() {

    companion object {
        /**
         * Preferences key for the last chosen period, read in init and written on every
         * UpdateTimePeriod intent.
         */
        const val GAME_REPORT_LAST_TIME_PERIOD = "ReportLastTimePeriod"
    }

    /**
     * resultList holds the full fetched list with its flags, while filteredList is that list
     * narrowed by searchText and is rebuilt after every change to either.
     */
    private val _state = MutableStateFlow(GameContract.State())
    val state: StateFlow<GameContract.State> = _state

    /**
     * With replay 0 an effect reaches only collectors active when it is emitted, so a message sent
     * with no collector is not delivered later.
     */
    private val _effect = MutableSharedFlow<GameContract.Effect>(replay = 0)
    val effect: SharedFlow<GameContract.Effect> = _effect

    /**
     * IDs of checked results, kept in step with the isCheck flags in resultList and passed to each
     * fetch as includedResultIds.
     */
    private val selectedResultIds = mutableSetOf<String>()
    /**
     * IDs of expanded results, kept in step with the isExpand flags and passed to each fetch as
     * excludedResultIds.
     */
    private val expandedResultIds = mutableSetOf<String>()

    /**
     * A non-null value means at least one fetch has been started, which init uses to decide
     * whether to refetch with the restored period.
     */
    private var fetchJob: Job? = null

    /**
     * This loads asynchronously, so a FetchGameList sent before it finishes uses the default
     * period and is repeated here with the saved one.
     */
    init {
        viewModelScope.launch {
            val savedPeriod = preferences.getTimePeriod(GAME_REPORT_LAST_TIME_PERIOD, TimePeriod.THIS_MONTH)
            _state.update { it.copy(timePeriod = savedPeriod) }
            if (fetchJob != null && savedPeriod != TimePeriod.CUSTOM) {
                fetchGameList()
            }
        }
    }

    fun onIntent(intent: GameContract.Intent) {
        when (intent) {
            GameContract.Intent.FetchGameList -> fetchGameList()
            GameContract.Intent.Reset -> reset()

            is GameContract.Intent.Search -> {
                _state.update { it.copy(searchText = intent.searchText) }
                applySearchFilter()
            }
            is GameContract.Intent.UpdateTimePeriod -> {
                // The state is updated before fetching because fetchGameList reads the period from
                // _state.value.
                _state.update { it.copy(timePeriod = intent.timePeriod) }
                viewModelScope.launch {
                    preferences.setTimePeriod(GAME_REPORT_LAST_TIME_PERIOD, intent.timePeriod)
                }
                // CUSTOM does not fetch yet; it waits for UpdateCustomDateRange to supply the
                // dates.
                if (intent.timePeriod != TimePeriod.CUSTOM) fetchGameList()
            }
            is GameContract.Intent.UpdateCustomDateRange -> {
                _state.update { it.copy(startDate = intent.startDate, endDate = intent.endDate) }
                fetchGameList()
            }
            is GameContract.Intent.UpdateGameListExpanded -> updateGameListExpanded(intent.info, intent.isExpanded)
            is GameContract.Intent.UpdateGameList -> updateGameList(intent.info, intent.isChecked)
            GameContract.Intent.SelectAll -> selectAllGameList()
            GameContract.Intent.UnselectAll -> unselectAllGameList()
            is GameContract.Intent.GoToDetail -> goToDetailScreen(intent.onResult)

        }

    }

    private fun reset() {
        selectedResultIds.clear()
        expandedResultIds.clear()
        // Leaves filteredList, searchText and the running fetch as they are.
        _state.update { it.copy(resultList = emptyList(), requestState = RequestState.Loading) }
    }

    private fun fetchGameList() {
        val current = _state.value
        val timePeriod = current.timePeriod

        // For CUSTOM the range runs from the start of startDate's day to the end of endDate's day
        // in epoch milliseconds, and a missing date becomes 0L.
        val (effectiveStart, effectiveEnd) = if (timePeriod == TimePeriod.CUSTOM) {
            val start = current.startDate?.toStartOfDayInstant()?.toEpochMilliseconds() ?: 0L
            val end = current.endDate?.toEndOfDayInstant()?.toEpochMilliseconds() ?: 0L
            start to end
        } else {
            timePeriod.getDateRangeMillis()
        }
        // TimePeriod.ALL loads results without date bounds
        val hasDateRange = timePeriod != TimePeriod.ALL

        // Cancelling the previous collection keeps results for an older period or range from
        // overwriting those of the newer request.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            useCase.getProcessedResults(
                startDate = effectiveStart,
                endDate = effectiveEnd,
                filterByDateRange = hasDateRange,
                includedResultIds = selectedResultIds,
                excludedResultIds = expandedResultIds
            ).collectLatest { requestState ->
                when (requestState) {
                    is RequestState.Error -> {
                        // On error the checked IDs are dropped along with both lists, while
                        // expandedResultIds is kept.
                        selectedResultIds.clear()
                        _state.update { it.copy(resultList = emptyList(), filteredList = persistentListOf(), requestState = RequestState.Error(requestState.message)) }
                    }

                    RequestState.Idle -> {
                        _state.update { it.copy(requestState = RequestState.Idle) }
                    }

                    RequestState.Loading -> {
                        _state.update { it.copy(requestState = RequestState.Loading) }
                    }

                    is RequestState.Success -> {
                        // filteredList is first set to the unfiltered data, and the next line
                        // narrows it by the current search text.
                        _state.update { it.copy(requestState = RequestState.Success(requestState.data), resultList = requestState.data, filteredList = requestState.data.toPersistentList()) }
                        applySearchFilter()
                    }

                }
            }
        }
    }

    private fun applySearchFilter() {
        _state.update { current ->
            val filtered =
                getFilteredList(current.resultList, current.searchText)
            current.copy(filteredList = filtered)
        }
    }

    private fun getFilteredList(
        list: List<ReportDataModel>,
        searchText: String
    ): ImmutableList<ReportDataModel> {
        // All spaces are removed before matching, so the query "ab c" becomes "abc" and matches a
        // bazaar name such as "xABCx", ignoring case. An empty query returns the whole list.
        val query = searchText.replace(" ", "").trim()

        val filtered = if (query.isEmpty()) {
            list
        } else {
            list.filter { it.resultTblModel.bazaarName.contains(query, ignoreCase = true) }
        }

        return filtered.toPersistentList()
    }

    private fun updateGameListExpanded(resultNum: ResultWithBazaarInfo, isExpanded: Boolean) {
        viewModelScope.launch {

            if (isExpanded) {
                expandedResultIds.add(resultNum.resultID)
            } else {
                expandedResultIds.remove(resultNum.resultID)
            }

            // The flag is changed in resultList and filteredList is rebuilt from it, so the search
            // narrowing stays in force.
            _state.update { current ->
                val updated = current.resultList.map { item ->
                    if (item.resultTblModel.resultID == resultNum.resultID) item.copy(isExpand = isExpanded) else item
                }
                current.copy(
                    resultList = updated,
                    filteredList = getFilteredList(updated, current.searchText)
                )
            }
        }
    }

    private fun updateGameList(resultNum: ResultWithBazaarInfo, isChecked: Boolean) {
        viewModelScope.launch {

            if (isChecked) {
                selectedResultIds.add(resultNum.resultID)
            } else {
                selectedResultIds.remove(resultNum.resultID)
            }

            _state.update { current ->
                val updated = current.resultList.map { item ->
                    if (item.resultTblModel.resultID == resultNum.resultID) item.copy(isCheck = isChecked) else item
                }
                current.copy(
                    resultList = updated,
                    filteredList = getFilteredList(updated, current.searchText)
                )
            }

        }
    }

    private fun selectAllGameList() {
        viewModelScope.launch {

            // The set is cleared inside the update lambda so that a repeated run of the lambda
            // rebuilds it from scratch. Every item in resultList is checked, including items
            // hidden by the search.
            _state.update { current ->

                selectedResultIds.clear()

                val updated =
                    current.resultList.map { item ->
                        selectedResultIds.add(item.resultTblModel.resultID)
                        item.copy(
                            isCheck = true
                        )
                    }

                current.copy(
                    resultList = updated,
                    filteredList = getFilteredList(updated, current.searchText)
                )
            }
        }
    }

    private fun unselectAllGameList() {

        viewModelScope.launch {
            // Every item in resultList is unchecked, not only the visible ones.
            selectedResultIds.clear()
            _state.update { current ->
                val updated =
                    current.resultList.map { item -> item.copy(isCheck = false) }
                current.copy(
                    resultList = updated,
                    filteredList = getFilteredList(updated, current.searchText)
                )
            }
        }
    }

    private fun goToDetailScreen(onResult: (String) -> Unit) {
        viewModelScope.launch {
            // Selection is read from the full resultList, so checked items hidden by the search
            // are still included.
            val selectedList = _state.value.resultList.filter { it.isCheck }
            if (selectedList.isEmpty()) {
                // No callback is made in this case; only the error effect is emitted.
                _effect.emit(GameContract.Effect.ShowError("Select at least one game report"))
                return@launch
            }
            val concatenatedResultIDList =
                selectedList.joinToString(",") { it.resultTblModel.resultID }
            onResult(concatenatedResultIDList)
        }
    }

}
