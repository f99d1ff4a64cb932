package com.telbevel.valberel.domain.usecase

/**
 * Kind of a ledger line in the game report sheet: a plain win/loss line, or a commission line
 * (own or third-party commission).
 */
enum class LedgerType {
    NORMAL,
    /**
     * Used when a ledger group's type flag is 1.
     */
    COMMISSION,
}
