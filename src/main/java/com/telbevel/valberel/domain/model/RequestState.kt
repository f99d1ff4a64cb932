/*
 * Sealed state of a load. getSuccessDataOrNull reads the data outside the UI, and DisplayResult
 * picks the composable slot that matches the current case.
 */
package com.telbevel.valberel.domain.model

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable

/**
 * State of a load: nothing asked yet, in progress, done with [Success.data], or failed with
 * [Error.message].
 */
sealed class RequestState<out T> {
    /**
     * Idle and Loading are typed Nothing, so through out T each fits any RequestState<T>.
     */
    data object Idle : RequestState<Nothing>()
    data object Loading : RequestState<Nothing>()
    /**
     * Success is the only case that carries data.
     */
    data class Success<T>(val data: T) : RequestState<T>()
    /**
     * Error is typed Nothing as well and holds only a message string.
     */
    data class Error(val message: String) : RequestState<Nothing>()

    /**
     * Returns null for Idle, Loading and Error, and also for a Success holding null, so null alone
     * does not tell these apart.
     */
    fun getSuccessDataOrNull(): T? = (this as? Success)?.data

    /** Shows the content for the current state, cross-fading between states. */
    @Composable
    fun DisplayResult(
        onLoading: @Composable () -> Unit,
        onSuccess: @Composable (T) -> Unit,
        onError: @Composable (String) -> Unit,
        onIdle: (@Composable () -> Unit)? = null,
    ) {
        // The state object itself is the animation target. Data classes compare by value, so an
        // equal Success emitted again does not fade. Idle with no onIdle shows nothing.
        AnimatedContent(
            targetState = this,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RequestState"
        ) { state ->
            when (state) {
                is Idle -> onIdle?.invoke()
                is Loading -> onLoading()
                is Success -> onSuccess(state.data)
                is Error -> onError(state.message)
            }
        }
    }
}
