/*
 * Builds hawala reports and display lists by reading hawala and party data from the repositories
 * and handing them to HawalaService. Each flow-returning method emits Loading first, then collects
 * a repository flow of RequestState, forwards Error, Idle and Loading unchanged, and turns each
 * Success into a computed result. Party data is re-read for every Success, so results reflect the
 * party table at that moment. The two report flows turn non-cancellation exceptions into one final
 * Error; getProcessedHawalas lets them propagate to its collector.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.repository.HawalaTableRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.HawalaService
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection point a new instance, so the class holds no state
 * beyond its three dependencies.
 */
@Factory
class HawalaUseCase(
    private val hawalaRepository: HawalaTableRepository,
    private val partyRepository: PartyTableRepository,
    private val hawalaService: HawalaService
) {
    /**
     * Returns the repository flow as is, without RequestState wrapping or an initial Loading.
     */
    fun getParties(): Flow<List<Party>> {
        return partyRepository.getAllPartiesTable()
    }

    fun getHawalaReport(): Flow<RequestState<ImmutableList<PartyReportModel>>> = flow {
        emit(RequestState.Loading)
        try {
            hawalaRepository.getAllHawalaTable().collect { state ->
                when (state) {
                    is RequestState.Success -> {
                        // Keyed by the nested party's partyID; if two entries share an ID,
                        // associateBy keeps the last one.
                        val allPartyDataMap = partyRepository.getAllParty().associateBy { it.party.partyID }
                        val reportList = hawalaService.calculateHawalaReport(state.data, allPartyDataMap)
                        emit(RequestState.Success(reportList.toImmutableList()))
                    }

                    is RequestState.Error -> emit(RequestState.Error(state.message))
                    // Upstream Loading is forwarded too, so a collector may see Loading twice:
                    // once from the emit above and once from the repository.
                    RequestState.Idle -> emit(RequestState.Idle)
                    RequestState.Loading -> emit(RequestState.Loading)
                }
            }
        } catch (e: Exception) {
            // A collector that stops early (first, cancellation) is not an error: its abort passes on.
            if (e is CancellationException) throw e
            // Any other exception, including one thrown while collecting, ends this flow with a
            // single Error; no later upstream updates are delivered.
            emit(RequestState.Error(e.message ?: "Unknown Error"))
        }
    }

    /**
     * Only the hawala list is narrowed to partyId; the party map still covers every party, so
     * counterparties outside the filter resolve by name.
     */
    fun getHawalaReportByParty(partyId: String): Flow<RequestState<ImmutableList<PartyReportModel>>> = flow {
        emit(RequestState.Loading)
        try {
            hawalaRepository.getAllHawalasByPartyId(partyId).collect { state ->
                when (state) {
                    is RequestState.Success -> {
                        val allPartyDataMap = partyRepository.getAllParty().associateBy { it.party.partyID }
                        val reportList = hawalaService.calculateHawalaReport(state.data, allPartyDataMap)
                        emit(RequestState.Success(reportList.toImmutableList()))
                    }
                    is RequestState.Error -> emit(RequestState.Error(state.message))
                    RequestState.Idle -> emit(RequestState.Idle)
                    RequestState.Loading -> emit(RequestState.Loading)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emit(RequestState.Error(e.message ?: "Unknown Error"))
        }
    }

    fun getProcessedHawalas(
        selectedStartDayInMillis: Long,
        selectedEndDayInMillis: Long,
        selectedTabRowForDate: Boolean,
        searchTextState: String,
        payloadDataIncluded: Boolean
    ): Flow<RequestState<ImmutableList<HawalaModelToDisplay>>> = flow {
        emit(RequestState.Loading)

        // Logic to get list
        val hawalaListFlow = when {
            selectedTabRowForDate && searchTextState.isNotEmpty() -> {
                hawalaRepository.getHawalaByIdAndDate(selectedStartDayInMillis, selectedEndDayInMillis, searchTextState)
            }
            selectedTabRowForDate && searchTextState.isEmpty() -> {
                hawalaRepository.getAllHawalasByDate(selectedStartDayInMillis, selectedEndDayInMillis)
            }
            searchTextState.isNotEmpty() && !selectedTabRowForDate -> {
                hawalaRepository.getAllHawalasByPartyId(searchTextState)
            }
            else -> {
                hawalaRepository.getAllHawalaTable()
            }
        }

        // No try/catch wraps this collection, so a repository or service exception reaches the
        // caller instead of becoming an Error state.
        hawalaListFlow.collect { state ->
            when (state) {
                is RequestState.Success -> {
                    // Collects both sender and receiver IDs once each; for A→B and B→C this gives
                    // [A, B, C], so only referenced parties are loaded.
                    val allUniquePartyTableIdsAccordingToHawalaData = state.data
                        .flatMap { listOf(it.fromPartyID, it.toPartyID) }
                        .distinct()

                    val partyMap = partyRepository.getPartiesByIds(allUniquePartyTableIdsAccordingToHawalaData)
                        .associateBy { it.partyID }

                    // allHawalas is loaded only for a non-blank search, and selectedPartyID
                    // receives the search text even in date mode.
                    val list = hawalaService.processHawalaList(
                        hawalas = state.data,
                        allHawalas = if(searchTextState.isNotBlank()) hawalaRepository.getAllHawalaTablesByPartyId(searchTextState) else emptyList(),
                        parties = partyMap,
                        manualOnly = payloadDataIncluded,
                        selectedPartyID = searchTextState
                    )

                    // An empty processed list is reported as an Error, not as an empty Success, so
                    // the screen shows the error state.
                    if(list.isEmpty()) emit(RequestState.Error("No Data Found"))
                    else emit(RequestState.Success(list))
                }
                is RequestState.Error -> emit(RequestState.Error(state.message))
                RequestState.Idle -> emit(RequestState.Idle)
                RequestState.Loading -> emit(RequestState.Loading)
            }
        }
    }

    /**
     * Both operations delegate straight to the repository and return whatever it returns, with no
     * RequestState wrapping.
     */
    suspend fun addHawala(hawala: Hawala) = hawalaRepository.insertHawalaTable(hawala)
    suspend fun deleteHawala(hawala: Hawala) = hawalaRepository.deleteHawalaTable(hawala)
}
