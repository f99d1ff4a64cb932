/*
 * Scrolls the bring-into-view target on screen, suspending until done, and only then requests
 * focus through the focus requester.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester

internal suspend fun bringIntoViewAndFocus(
    bringIntoViewRequester: BringIntoViewRequester,
    focusRequester: FocusRequester,
) {
    bringIntoViewRequester.bringIntoView()
    focusRequester.requestFocus()
}
