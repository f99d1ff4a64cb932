package com.telbevel.valberel.domain.local.model

/**
 * The ways a transaction can be entered. The game's name is its value, title, key and type alike:
 * screens pass it around as the title and transactions store it as the game name.
 */
enum class GameType(val value: String) {
    /**
     * Each value is the name stored on transactions, so renaming one changes only new rows. Saved
     * rows keep the old text.
     */
    SINGLE_PANA("Single Pana"),
    DOUBLE_PANA("Double Pana"),
    COMMON_SP("Common SP"),
    COMMON_DP("Common DP"),
    SP_MOTOR("SP Motor"),
    DP_MOTOR("DP Motor"),
    SP_DP_MOTOR("SP DP Motor"),
    FAMILY_PANA("Family Pana"),
    CYCLE("Cycle"),
    GENERAL_PANA("General Pana"),
    GENERAL_PANA_MIX_AMOUNT("General Pana Mix Amount");

    val title: String get() = value
    val key: String get() = value
    val type: String get() = value
}
