/*
 * Turns stored result history into report rows, pairing each result with its slave records and the
 * game and winning number each slave points to. getProcessedResults picks a full or date-bounded
 * history flow from the result repository and relays its states. Every Success list it receives is
 * passed through processResultList before being emitted. The two id sets only set per-row flags
 * and never remove rows.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.domain.local.model.Game
import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.domain.local.model.ResultSlave
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.repository.GameTableRepository
import com.telbevel.valberel.domain.local.repository.NumberTableRepository
import com.telbevel.valberel.domain.local.repository.ResultSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.ResultTableRepository
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Koin's Factory scope creates a new instance each time one is injected.
 */
@Factory
class ReportUseCase(
    private val resultRepo: ResultTableRepository,
    private val resultSlaveTableRepository: ResultSlaveTableRepository,
    private val gameTableRepository: GameTableRepository,
    private val numberTableRepository: NumberTableRepository,
) {

    /**
     * Emits Loading first, then one state per state from the source, so a source that emits
     * several times yields several rebuilt report lists.
     */
    fun getProcessedResults(
        startDate: Long,
        endDate: Long,
        filterByDateRange: Boolean,
        includedResultIds: Set<String>,
        excludedResultIds: Set<String>
    ): Flow<RequestState<List<ReportDataModel>>> = flow {

        emit(RequestState.Loading)

        // When filterByDateRange is false, startDate and endDate are ignored.
        val source = if (filterByDateRange)
            resultRepo.getAllResultTableHistoryByDateRange(startDate, endDate)
        else
            resultRepo.getAllResultTableHistory()

        // Error keeps its message; Idle and Loading pass through unchanged.
        source.collect { requestState ->
            when (requestState) {
                is RequestState.Error -> {
                    emit(RequestState.Error(requestState.message))
                }

                RequestState.Idle -> {
                    emit(RequestState.Idle)
                }

                RequestState.Loading -> {
                    emit(RequestState.Loading)
                }

                is RequestState.Success -> {
                    val processed = processResultList(
                        requestState.data,
                        includedResultIds,
                        excludedResultIds
                    )
                    emit(RequestState.Success(processed))
                }
            }
        }


    }

    /**
     * Runs on Dispatchers.Default and makes one slave query per result plus two lookups per slave,
     * e.g. 3 results with 4 slaves each cost 3 + 24 = 27 calls. The output keeps input order and
     * size, and an empty input gives an empty list.
     */
    suspend fun processResultList(
        results: List<ResultWithBazaarInfo>,
        includedIds: Set<String>,
        excludedIds: Set<String>,
    ): List<ReportDataModel> = withContext(Dispatchers.Default) {

        val iterator = results.iterator()
        val outputList = ArrayList<ReportDataModel>(results.size)

        while (iterator.hasNext()) {
            val item = iterator.next()

            val slaveList = resultSlaveTableRepository.getAllResultSlavesByResultId(item.resultID)

            // Game and number are nullable here, so a slave whose lookups return null still stays
            // in the row.
            val arrList = ArrayList<Triple<Game?, GameNumber?, ResultSlave>>(slaveList.size)

            val slaveIterator = slaveList.iterator()


            while (slaveIterator.hasNext()) {
                val slave = slaveIterator.next()

                val game = gameTableRepository.getGameTblById(slave.gameId)
                val number = numberTableRepository.getNumberTableById(slave.winNumId)

                arrList.add(Triple(first = game, second = number, slave))

            }

            // Flags match by resultID, and an id in both sets sets both flags to true.
            val isCheck = item.resultID in includedIds
            val isExpand = item.resultID in excludedIds

            val output = ReportDataModel(
                isCheck = isCheck,
                isExpand = isExpand,
                resultTblModel = item,
                arrResultShowList = arrList
            )
            outputList.add(output)

        }

        outputList
    }


}
