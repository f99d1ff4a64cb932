/*
 * Declares read-only lookups of GameNumber rows by id, id list, name, pana or query string.
 * getNumberTableListById is the only streaming call. getNumberTableByPana and getNumberTableById
 * return nullable single rows, and getFamilyPanaNonJodi yields strings rather than GameNumber.
 */
package com.telbevel.valberel.domain.local.repository

import com.telbevel.valberel.domain.local.model.GameNumber
import com.telbevel.valberel.domain.model.RequestState
import kotlinx.coroutines.flow.Flow

interface NumberTableRepository {
    fun getNumberTableListById(id: Int): Flow<RequestState<List<GameNumber>>>
    suspend fun getNumberTableByIdList(id: Int): List<GameNumber>
    suspend fun getNumbersByIds(ids: List<Int>): List<GameNumber>
    suspend fun getNumberTableByNameList(name: String): List<GameNumber>
    suspend fun getOnlyPanaFromFamilyPanaTable(pana: String): List<GameNumber>
    suspend fun getNumberTableListByQuery(query: String): List<GameNumber>
    suspend fun getFamilyPanaNonJodi(): List<String>
    suspend fun getNumberTableByPana(pana: String): GameNumber?
    suspend fun getNumberTableById(id: Int): GameNumber?
}
