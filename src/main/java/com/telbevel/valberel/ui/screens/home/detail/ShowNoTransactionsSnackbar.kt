/*
 * Shows a fixed snackbar telling the user there are no transactions to declare, via the
 * showCustomSnackbar extension.
 */
package com.telbevel.valberel.ui.screens.home.detail

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.util.extensions.showCustomSnackbar

internal suspend fun showNoTransactionsSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showCustomSnackbar("No transactions found to declare, please add transactions first.")
}
