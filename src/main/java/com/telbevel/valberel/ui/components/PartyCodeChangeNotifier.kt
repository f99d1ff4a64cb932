/*
 * Passes the current value of codeState to the change callback.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState

private fun notifyPartyCodeChanged(
    onCodeChange: (String) -> Unit,
    codeState: MutableState<String>
) {
    onCodeChange(codeState.value)
}
