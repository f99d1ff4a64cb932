/*
 * Returns the repository's name-list lookup of number table rows for str.
 */
package com.telbevel.valberel.domain.usecase

private suspend fun AddTransactionUseCase.getSpNumberArray(
    str: String
) = numberTableRepo.getNumberTableByNameList(str)
