/*
 * Binds one ReportDataModel to the expand callback, so it becomes a Boolean callback that forwards
 * the new state together with that model.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list

import com.telbevel.valberel.domain.local.model.ReportDataModel

internal class GameListScrollableExpandChange(
    private val onExpandChange: (ReportDataModel, Boolean) -> Unit,
    private val model: ReportDataModel,
) : (Boolean) -> Unit {
    override fun invoke(expand: Boolean) {
        onExpandChange(model, expand)
    }
}
