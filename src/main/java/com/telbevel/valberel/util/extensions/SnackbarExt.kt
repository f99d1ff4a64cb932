package com.telbevel.valberel.util.extensions

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Shows [message], first dismissing any snackbar still on screen so the newest message shows at
 * once instead of waiting in the queue behind an older one.
 */
suspend fun SnackbarHostState.showCustomSnackbar(
    message: String,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    duration: SnackbarDuration = SnackbarDuration.Short,
): SnackbarResult {
    currentSnackbarData?.dismiss()
    // Suspends until this snackbar is dismissed, times out or its action is pressed.
    return showSnackbar(message, actionLabel, withDismissAction, duration)
}

/**
 * Always Short, with no action and no dismiss button.
 */
suspend fun showCustomSnackbar(
    snackbarHostState: SnackbarHostState,
    message: String,
): SnackbarResult = snackbarHostState.showCustomSnackbar(message)
