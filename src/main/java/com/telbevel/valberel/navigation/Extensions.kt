/*
 * Helpers that drop the top back-stack key; goBack's callback acts only while the lifecycle is
 * resumed, so repeated taps are ignored.
 */
package com.telbevel.valberel.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.dropUnlessResumed
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

fun NavBackStack<NavKey>.pop() {
    removeLastOrNull()
}

@Composable
fun NavBackStack<NavKey>.goBack(): () -> Unit = dropUnlessResumed { removeLastOrNull() }
