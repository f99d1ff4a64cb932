/*
 * Runs the given suspend block once per call and waits until it finishes.
 */
package com.telbevel.valberel.ui.screens.home

internal suspend fun homeFunctionEffect(topBar: suspend () -> Unit) {
    topBar.invoke()
}
