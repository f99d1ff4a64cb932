/*
 * Fetches number table rows through the repository's name-list lookup for str.
 */
package com.telbevel.valberel.domain.usecase

private suspend fun AddTransactionUseCase.getDpNumberArray(
    str: String
) = numberTableRepo.getNumberTableByNameList(str)
