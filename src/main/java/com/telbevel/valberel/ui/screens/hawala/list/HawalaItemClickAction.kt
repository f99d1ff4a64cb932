/*
 * Binds one PartyReportModel to a click callback, so the no-argument action forwards that stored
 * model.
 */
package com.telbevel.valberel.ui.screens.hawala.list

import com.telbevel.valberel.domain.local.model.PartyReportModel

private class HawalaItemClickAction(
    private val onClick: (PartyReportModel) -> Unit,
    private val model: PartyReportModel
) : Function0<Unit> {
    override fun invoke() {
        onClick(model)
    }
}
