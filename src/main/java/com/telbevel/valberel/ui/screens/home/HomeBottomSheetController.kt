package com.telbevel.valberel.ui.screens.home

import androidx.compose.ui.input.key.KeyEvent
import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo

/**
 * Connects the Home list's buttons to the result and bazaar sheets that HomeListDetail owns. The
 * screen registers its actions once (setBottomSheetActions, setSaveActions) and drops them on
 * dispose (clearReference); until then every call is a no-op.
 */
class HomeBottomSheetController {
    /**
     * Each handler stays null until the screen registers it. The two setters are separate, so one
     * group can be active without the other.
     */
    private var onEdit: (() -> Unit)? = null
    private var onEditWithSelectParam: ((ResultWithBazaarInfo) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onSave: ((ResultWithBazaarInfo, String?) -> Unit)? = null
    private var onBazaarCreate: ((BazaarDomain, BazaarDomain?) -> Unit)? = null

    /**
     * Calling this again replaces the earlier handlers; only the latest registration is invoked.
     */
    fun setBottomSheetActions(
        onEdit: () -> Unit,
        onEditWithSelectParam: (ResultWithBazaarInfo) -> Unit,
        onClose: () -> Unit,
    ) {
        this.onEdit = onEdit
        this.onEditWithSelectParam = onEditWithSelectParam
        this.onClose = onClose
    }

    /** onSave gets the edited result and the id of the result the sheet was opened with. */
    fun setSaveActions(
        onSave: (ResultWithBazaarInfo, String?) -> Unit,
        onBazaarCreate: (BazaarDomain, BazaarDomain?) -> Unit,
    ) {
        this.onSave = onSave
        this.onBazaarCreate = onBazaarCreate
    }

    /** Opens the result sheet empty, to add a game. */
    fun openAddSheet() {
        onEdit?.invoke()
    }

    /** Opens the result sheet filled with [info], to edit it. */
    fun openEditSheet(info: ResultWithBazaarInfo) {
        onEditWithSelectParam?.invoke(info)
    }

    fun closeBottomSheet() {
        onClose?.invoke()
    }

    fun submitResult(result: ResultWithBazaarInfo, oldResultId: String?) {
        onSave?.invoke(result, oldResultId)
    }

    /** [bazaar] is the bazaar as saved, [oldBazaar] the one the sheet was opened with (null: new). */
    fun submitBazaar(bazaar: BazaarDomain, oldBazaar: BazaarDomain?) {
        onBazaarCreate?.invoke(bazaar, oldBazaar)
    }

    /**
     * This drops the screen's closures so the controller no longer holds them after dispose. Every
     * call stays a no-op until the next registration.
     */
    fun clearReference() {
        onEdit = null
        onEditWithSelectParam = null
        onClose = null
        onSave = null
        onBazaarCreate = null
    }

    /** Closes an open sheet on the back shortcut; see HomeBackKeyHandler. */
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean = HomeBackKeyHandler(this).invoke(keyEvent)
}
