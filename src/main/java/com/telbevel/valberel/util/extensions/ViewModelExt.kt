package com.telbevel.valberel.util.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Holds [flow] as a StateFlow in the ViewModel's scope. Collection stops 5 s after the last
 * collector leaves, so a screen rotation or a quick tab switch does not restart the query.
 */
fun <T> ViewModel.stateInViewModel(flow: Flow<T>, initialValue: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialValue)

/**
 * Needs a ViewModel as context; its JVM signature, ViewModel first, equals the extension above,
 * hence the JvmName.
 */
context(viewModel: ViewModel)
@JvmName("flowStateInViewModel")
fun <T> Flow<T>.stateInViewModel(initialValue: T): StateFlow<T> =
    viewModel.stateInViewModel(this, initialValue)
