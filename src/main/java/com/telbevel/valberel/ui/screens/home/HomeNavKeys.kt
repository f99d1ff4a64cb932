package com.telbevel.valberel.ui.screens.home

import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionShow
import kotlinx.serialization.Serializable

/**
 * Keys of the Home tab's own back stack (see HomeListDetail). Each one is registered in that
 * file's SavedStateConfiguration so the stack can be saved and restored.
 */

/** The games (results) list; it is the bottom of the stack. */
@Serializable
data object HomeTransactionScreen : NavKey

/** The transactions and check graph of one game. */
@Serializable
data class TransactionScreen(val resultWithBazaar: ResultWithBazaarInfo) : NavKey

/** Adding a party's bets to a game. */
@Serializable
data class AddTransactionScreen(val resultWithBazaar: ResultWithBazaarInfo) : NavKey

/** Adding jodi bets to a jodi game. */
@Serializable
data class JodiTransactionScreen(val resultWithBazaar: ResultWithBazaarInfo) : NavKey

/** The lines of one transaction of a party in a game. */
@Serializable
data class TransactionListScreen(
    val resultWithBazaar: ResultWithBazaarInfo,
    val transactionShow: TransactionShow,
    val partyName: String,
    val gameName: String,
    val isActive: Boolean,
) : NavKey
