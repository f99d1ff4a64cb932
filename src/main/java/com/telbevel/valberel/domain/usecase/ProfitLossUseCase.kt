/*
 * Builds a per-party profit and loss report as a flow of request states. getProfitLossReport
 * chooses a date-range or an unbounded ledger query and relays each state it emits, replacing each
 * Success payload with the result of buildPartyReports. That helper gets net amounts per party
 * from ReportCalculationService and pairs each with its party record.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.LedgerBalance
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.ReportCalculationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Factory

@Factory
class ProfitLossUseCase(
  private val ledgerRepo: LadgerBalanceRepository,
  private val partyRepo: PartyTableRepository,
  private val reportCalculationService: ReportCalculationService,
) {
  fun getProfitLossReport(
    fromDate: Long,
    toDate: Long,
    dateRangeMode: Boolean,
    commissionMode: Boolean,
  ): Flow<RequestState<List<ProfitLossPartyReport>>> =
    flow {
      emit(RequestState.Loading)
      // Commission mode passes 0 to the ledger query, otherwise 1, in both branches below.
      val activeEntries = if (commissionMode) 0 else 1

      val ledgerBalanceFlow =
        if (dateRangeMode) {
          ledgerRepo.getLadgerBalancesByDateRange(
            fromDate,
            toDate,
            activeEntries,
          )
        } else {
          ledgerRepo.getAllLadgerBalancesByCommission(activeEntries)
        }

      // Loading was already emitted above, so a Loading from the ledger flow repeats it; each
      // Success rebuilds the whole report.
      ledgerBalanceFlow.collect { state ->
        when (state) {
          is RequestState.Success -> {
            emit(RequestState.Success(buildPartyReports(state.data)))
          }
          is RequestState.Error -> {
            emit(RequestState.Error(state.message))
          }
          RequestState.Idle -> {
            emit(RequestState.Idle)
          }
          RequestState.Loading -> {
            emit(RequestState.Loading)
          }
        }
      }
    }

  private suspend fun buildPartyReports(
    ledgerBalances: List<LedgerBalance>,
  ): List<ProfitLossPartyReport> =
    withContext(Dispatchers.Default) {
      // Empty input returns at once, skipping the calculation service and all party lookups.
      if (ledgerBalances.isEmpty()) return@withContext emptyList()

      val netAmountsByParty =
        reportCalculationService.calculatePartyNetAmounts(
          ledgers = ledgerBalances,
        )
      // One party lookup runs per entry, so the report has one row per party the service returned.
      netAmountsByParty.map { (partyId, netAmount) ->
        ProfitLossPartyReport(
          partyWithGame = partyRepo.getPartyWithGameById(partyId),
          amount = netAmount,
        )
      }
    }
}
