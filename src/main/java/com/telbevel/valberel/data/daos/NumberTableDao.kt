/*
 * Declares read queries on NumberTBL by game, number, id or raw SQL, plus one join against
 * FamilyPanaTBL. Lookups by Number return lists, except getByPana, which returns a single row or
 * null.
 */
package com.telbevel.valberel.data.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.RoomRawQuery
import com.telbevel.valberel.data.model.NumberTable
import kotlinx.coroutines.flow.Flow

@Dao
interface NumberTableDao {

    @Query("SELECT * FROM NumberTBL")
    fun observeAll(): Flow<List<NumberTable>>

    @Query("SELECT * FROM NumberTBL WHERE GameID = :id")
    fun observeByGameId(id: Int): Flow<List<NumberTable>>

    @Query("SELECT * FROM NumberTBL WHERE Number = :name")
    suspend fun getByNumber(name: String): List<NumberTable>

    @Query("SELECT * FROM NumberTBL WHERE GameID = :id")
    suspend fun getByGameId(id: Int): List<NumberTable>

    @Query("""
        SELECT * FROM NumberTBL
        WHERE NumberID IN (:numberIds)
    """)
    suspend fun getByIds(numberIds: List<Int>): List<NumberTable>

    /**
     * The subquery finds the FamilyGroupID of strNum. The outer query then returns each pana in
     * that group that also exists in NumberTBL. If strNum has no family row, the result is empty.
     */
    @Query("SELECT f.FamilyPana AS Number, n.NumberID,  n.GameID From FamilyPanaTBL f  INNER JOIN NumberTBL n ON  n.Number = f.FamilyPana WHERE f.FamilyGroupID = (SELECT  FamilyGroupID FROM FamilyPanaTBL WHERE FamilyPana = :strNum)")
    suspend fun getOnlyPanaFromFamilyPanaTable(strNum: String): List<NumberTable>

    /**
     * observedEntities tells Room which table the raw SQL reads.
     */
    @RawQuery(observedEntities = [NumberTable::class])
    suspend fun rawQuery(query: RoomRawQuery): List<NumberTable>

    @Query("Select Number From NumberTBL")
    suspend fun getAllNumbers(): List<String>

    /**
     * Rows with a NULL GameID are excluded as well, because NULL != 5 does not evaluate to true.
     */
    @Query("Select Number From NumberTBL WHERE GameID != 5")
    suspend fun getNumbersExcludingGameFive(): List<String>

    /**
     * If several rows share this number, only the first one is returned.
     */
    @Query("SELECT * FROM NumberTBL WHERE Number = :pana")
    suspend fun getByPana(pana: String): NumberTable?

    @Query("SELECT * FROM NumberTBL WHERE NumberID = :id")
    suspend fun getById(id: Int): NumberTable?
}
