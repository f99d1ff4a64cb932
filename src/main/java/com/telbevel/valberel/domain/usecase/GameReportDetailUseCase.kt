package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.PartyReportModel
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.PartyTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.domain.service.ReportCalculationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Factory

/**
 * A new instance per injection, holding no state between calls.
 */
@Factory
class GameReportDetailUseCase(
    private val ledgerRepo: LadgerBalanceRepository,
    private val partyRepo: PartyTableRepository,
    private val reportCalculationService: ReportCalculationService,
) {

    /**
     * Net amount of every party over the ledgers of the given games; resultIds is the
     * comma-joined list the game list hands over.
     */
    fun getGameReport(resultIds: String): Flow<RequestState<List<PartyReportModel>>> =
        flow {
            // Loading goes out first. Any exception after it is turned into Error by catch below
            // rather than ending the collector.
            emit(RequestState.Loading)
            // Blank input or input made only of commas gives an empty id list.
            val ledgers = ledgerRepo.getLadgerBalancesByResultIds(resultIds.toIdList())
            // The map key is the party id and the value is its net amount.
            val netAmounts = reportCalculationService.calculatePartyNetAmounts(ledgers)
            // One party lookup per entry. The amount is kept even when the lookup finds no party.
            val reports = netAmounts.map { (partyId, amount) ->
                PartyReportModel(
                    partyWithGame = partyRepo.getPartyWithGameById(partyId),
                    amount = amount,
                )
            }
            emit(RequestState.Success(reports))
        }
            .catch { emit(RequestState.Error(it.message ?: "Failed to load data")) }
            .flowOn(Dispatchers.Default)

    /**
     * The chosen party's ledger on the given games, one line per other party and per type
     * (normal or commission).
     */
    suspend fun getLedgerBottomSheetItems(
        partyReport: PartyReportModel,
        resultIds: String,
    ): List<LedgerBottomSheetItem> {
        // A report row with no party opens an empty sheet.
        val partyId = partyReport.partyWithGame?.party?.partyID ?: return emptyList()
        // Only ledger rows that involve the chosen party are read.
        val ledgers = ledgerRepo.getLadgerBalancesByResultIdsAndParty(resultIds.toIdList(), partyId)
        // Each key is (other party id, type flag). Flag 1 gives COMMISSION and any other value
        // gives NORMAL.
        return reportCalculationService.groupLedgersByOtherPartyWithType(ledgers, partyId)
            .map { (key, amount) ->
                LedgerBottomSheetItem(
                    party = partyRepo.getPartyWithGameById(key.first),
                    amount = amount,
                    type = if (key.second == 1) LedgerType.COMMISSION else LedgerType.NORMAL,
                )
            }
    }
}

/**
 * Splits the comma-joined result ids the report screens pass around.
 */
internal fun String.toIdList(): List<String> =
    split(",").map { it.trim() }.filter { it.isNotEmpty() }
