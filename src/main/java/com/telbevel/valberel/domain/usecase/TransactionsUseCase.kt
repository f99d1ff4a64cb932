/*
 * TransactionsUseCase exposes the live slave list of a transaction and soft-deletes a single
 * slave. A deletion marks the slave deleted with a timestamp and appends this device to its device
 * trail. It removes the slave's ledger balance rows, and when it is the last live slave it also
 * marks the parent transaction deleted. Deletions run on Dispatchers.Default under a mutex owned
 * by the instance.
 */
package com.telbevel.valberel.domain.usecase

import com.telbevel.valberel.di.DeviceId
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.local.repository.LadgerBalanceRepository
import com.telbevel.valberel.domain.local.repository.TransactionSlaveTableRepository
import com.telbevel.valberel.domain.local.repository.TransactionTableRepository
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.util.date.DateConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
class TransactionsUseCase(
    private val transactionSlaveTableRepository: TransactionSlaveTableRepository,
    private val transactionRepository: TransactionTableRepository,
    private val ladgerRepository: LadgerBalanceRepository,
    private val deviceId: DeviceId,

    ) {
    private val deleteTransactionMutex = Mutex()

    fun getTransactionSlaveList(transactionId: String): Flow<RequestState<List<TransactionSlave>>> {
        return transactionSlaveTableRepository.getTransactionSlaveListByTransactionId(transactionId)
    }

    suspend fun deleteTransaction(
        transactionSlave: TransactionSlave,
        slaves: List<TransactionSlave>
    ): Boolean {
        return withContext(Dispatchers.Default) {
            deleteTransactionMutex.withLock {
                // One timestamp is shared, so the slave and its parent get the same deleteTime.
                val currentTime = DateConverters.currentInstant()
                val deletedSlave = transactionSlave.copy(
                    deviceID = "${transactionSlave.deviceID} ,${deviceId.value}",
                    isDelete = 1,
                    deleteTime = currentTime
                )
                // Deleting the last remaining slave also marks its parent transaction as deleted
                if (slaves.filter { it.isDelete == 0 }.count() == 1) {
                    // The live count comes from the caller's slaves list, not the store, so that
                    // list must be current and include this slave; a missing parent row skips the
                    // update.
                    transactionRepository.getTransactionBytId(transactionSlave.transactionId)
                        ?.let { transaction ->
                            transactionRepository.updateTransactionTable(
                                transaction.copy(
                                    deviceID = "${transaction.deviceID} ,${deviceId.value}",
                                    isDelete = 1,
                                    deleteTime = currentTime
                                )
                            )
                        }
                }
                // Ledger rows for the slave are removed outright rather than flagged.
                ladgerRepository.deleteLadgerBalanceByTSlaveID(transactionSlave.tSlaveId)
                // The result is true only when the slave update changed at least one row; the
                // parent and ledger writes do not affect it.
                transactionSlaveTableRepository.updateTransactionTable(deletedSlave) > 0
            }
        }
    }
}
