/*
 * Binds one ReportDataModel to a two-argument checkbox callback, so the row gets a plain Boolean
 * callback that adds that model on every call.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import com.telbevel.valberel.domain.local.model.ReportDataModel

internal class GameListScrollableCheckboxChange(
    private val onCheckedChange: (ReportDataModel, Boolean) -> Unit,
    private val model: ReportDataModel,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onCheckedChange(model, checked)
    }
}
