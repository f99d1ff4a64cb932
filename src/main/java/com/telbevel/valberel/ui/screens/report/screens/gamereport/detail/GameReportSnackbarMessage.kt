/*
 * Suspends while showing message through the showCustomSnackbar extension on the given
 * SnackbarHostState, so it must be called from a coroutine.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.material3.SnackbarHostState
import com.telbevel.valberel.util.extensions.showCustomSnackbar

private suspend fun showSnackbarMessage(
  snackbarHostState: SnackbarHostState,
  message: String
)
 {
  snackbarHostState.showCustomSnackbar(message)
}
