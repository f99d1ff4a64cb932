/*
 * Deletes one TransactionSlaveTBL row by matching its TSlaveID; only the key is bound, so the
 * entity's other fields play no part.
 */
package com.telbevel.valberel.data.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.telbevel.valberel.data.model.TransactionSlaveTable

public class TransactionSlaveDeleteAdapter : EntityDeleteOrUpdateAdapter<TransactionSlaveTable>()
    {
  protected override fun createQuery(): String = "DELETE FROM `TransactionSlaveTBL` WHERE `TSlaveID` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TransactionSlaveTable) {
    statement.bindText(1, entity.tSlaveId)
  }
}
