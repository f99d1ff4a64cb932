/*
 * Zero-argument click handler that calls onClick with the model it was built with, so each row is
 * bound to its own model.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import com.telbevel.valberel.domain.local.model.PartyReportModel

private class GameReportItemClick2(private val onClick: (PartyReportModel) -> Unit, private val model: PartyReportModel) : Function0<Unit> {
  override fun invoke() : Unit = onClick(model)
}
