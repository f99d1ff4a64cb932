/*
 * Saves the bazaar from the sheet and closes it: focus and keyboard are dismissed, AddBazaar or
 * UpdateBazaar is sent depending on the id, and after 100 ms the sheet is hidden.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListContract

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun saveBazaarAndHideSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    bazaar: BazaarDomain,
    originalBazaar: BazaarDomain?,
    onIntent: (BazaarListContract.Intent) -> Unit,
    sheetState: SheetState,
) {
    focusManager.clearFocus(force = true)
    keyboardController?.hide()
    // An id that differs from the edited bazaar's id (or from "" when nothing is edited) means a new bazaar
    if (bazaar.bazaarID != (originalBazaar?.bazaarID ?: "")) {
        // For example, editing bazaar "b1" and saving it with id "b2" lands here.
        onIntent(BazaarListContract.Intent.AddBazaar(bazaar))
    } else {
        // The same id as the original, such as "b1" saved as "b1", updates the existing record.
        onIntent(BazaarListContract.Intent.UpdateBazaar(bazaar))
    }
    // The intent is sent before this pause, so it goes out even if the coroutine is cancelled
    // during the delay.
    delay(100.milliseconds)
    sheetState.hide()
}
