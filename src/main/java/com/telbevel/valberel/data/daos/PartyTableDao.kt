/*
 * Room data-access interface for PartyTBL. Methods that return Flow emit again whenever the tables
 * they read change, and suspend methods run one read. The @Transaction queries load each party
 * together with its related game rows as PartyWithGame. The last query totals betting transactions
 * for one number and result, split between the party itself and its TP party.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telbevel.valberel.data.model.PartyNumShow
import com.telbevel.valberel.data.model.PartyTable
import com.telbevel.valberel.data.model.PartyWithGame

import kotlinx.coroutines.flow.Flow

@Dao
interface PartyTableDao {

    /**
     * Returns the SQLite rowid of the new row. No conflict strategy is set, so a clashing primary
     * key makes the call throw instead of replacing the row.
     */
    @Insert
    suspend fun insertParty(party: PartyTable): Long

    @Update
    suspend fun updateParty(party: PartyTable): Int

    @Delete
    suspend fun deleteParty(party: PartyTable) : Int

    @Transaction
    @Query("SELECT * FROM PartyTBL WHERE PartyID NOT IN ('1', '2') ORDER BY PartyDate DESC")
    fun getPartiesWithGames(): Flow<List<PartyWithGame>>

    @Query("SELECT * FROM PartyTBL ORDER BY PartyDate DESC")
    fun getParties(): Flow<List<PartyTable>>

    /**
     * There is no ORDER BY, so row order is whatever SQLite returns.
     */
    @Transaction
    @Query("SELECT * FROM PartyTBL")
    suspend fun loadAllParty(): List<PartyWithGame>

    @Query("SELECT * FROM PartyTBL")
    suspend fun getAllParties(): List<PartyTable>

    @Transaction
    @Query("SELECT * FROM PartyTBL WHERE PartyID = :id LIMIT 1")
    suspend fun getPartyWithGameById(id: String): PartyWithGame?

    @Transaction
    @Query("""
    SELECT * FROM PartyTBL
    WHERE PartyID = (SELECT PartyID FROM PartyGameTBL WHERE PartyGameID = :id LIMIT 1)
""")
    /**
     * The subquery takes the PartyID of one PartyGameTBL row with that PartyGameID. When no such
     * row exists it yields NULL, the equality matches nothing, and the result is null.
     */
    suspend fun getPartyWithGameByGameId(id: String): PartyWithGame?

    @Query("SELECT PartyName FROM PartyTBL WHERE PartyID = :id LIMIT 1")
    suspend fun getPartyName(id: String): String?

    @Query("SELECT PartyID FROM PartyTBL WHERE partyName = :partyName LIMIT 1")
    suspend fun getPartyIdByName(partyName : String): String?

    @Query("SELECT * FROM PartyTBL WHERE PartyID = :id")
    suspend fun getPartyById(id: String): PartyTable?

    @Query("""
        SELECT * FROM PartyTBL
        WHERE PartyID IN (:partyIds)
    """)
    /**
     * Returns only parties whose ID is in the list, each once even if an ID repeats, in no set
     * order.
     */
    suspend fun getPartiesByIds(partyIds: List<String>): List<PartyTable>

    /**
     * Two row sets are joined per party. Example: a BettingAmount of 200 with TPBhag 25 gives a
     * Self row of 150 and a TP row of 50. With no PartyGameTBL row, COALESCE makes the share 0, so
     * Self keeps all 200 and the TPID filter drops the TP row. Self rows sort before the TP rows
     * of the same name.
     */
    @Query("""
    -- Self share row (Name = original party, Party = "Self")
    SELECT *
    FROM (
        SELECT
        hex(randomblob(16)) AS id,
        p.PartyName AS name,
        'Self' AS party,
        SUM(ts.BettingAmount * (1.0 - COALESCE(pg.TPBhag, 0.0)/100.0)) AS finalAmount,
        COUNT(ts.TSlaveID) AS totalEntry
        FROM PartyTBL p
        INNER JOIN TransactionTBL tm ON tm.PartyID = p.PartyID
        INNER JOIN TransactionSlaveTBL ts ON tm.TransactionID = ts.TransactionID
        INNER JOIN NumberTBL n ON n.NumberID = ts.NumberID
        INNER JOIN ResultTBL r ON r.ResultID = tm.ResultID
        LEFT JOIN PartyGameTBL pg ON pg.PartyID = p.PartyID
        WHERE n.NumberID = :numberID
        AND r.ResultID = :resultID
        GROUP BY p.PartyName
    
    
        UNION ALL
    
    
    -- TP share row (Name = original party, Party = TP party name)
        SELECT
        hex(randomblob(16)) AS id,
        p.PartyName AS name,           -- original party (keeps name same)
        tp.PartyName AS party,         -- TP's name (shows Kiran etc.)
        SUM(ts.BettingAmount * (COALESCE(pg.TPBhag, 0.0)/100.0)) AS finalAmount,
        COUNT(ts.TSlaveID) AS totalEntry
        FROM PartyTBL p
        INNER JOIN TransactionTBL tm ON tm.PartyID = p.PartyID
        INNER JOIN TransactionSlaveTBL ts ON tm.TransactionID = ts.TransactionID
        INNER JOIN NumberTBL n ON n.NumberID = ts.NumberID
        INNER JOIN ResultTBL r ON r.ResultID = tm.ResultID
        LEFT JOIN PartyGameTBL pg ON pg.PartyID = p.PartyID
        LEFT JOIN PartyTBL tp ON tp.PartyID = pg.TPID
        WHERE n.NumberID = :numberID
        AND r.ResultID = :resultID
        AND pg.TPID IS NOT NULL
        GROUP BY p.PartyName, tp.PartyName
    ) AS combined
    ORDER BY
    name COLLATE NOCASE ASC,
    CASE WHEN party = 'Self' THEN 0 ELSE 1 END ASC,
  -- optional: within same name & same party-type, you can order TP rows by party name
    party COLLATE NOCASE ASC;
""")
    /**
     * Each row holds the columns id, name, party, finalAmount and totalEntry. The id comes from
     * randomblob, so it differs on every call and cannot serve as a stable key.
     */
    suspend fun getPartyNumShowList(numberID : Int, resultID:String) : List<PartyNumShow>

}
