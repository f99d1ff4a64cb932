/*
 * Disposal callback that sends a Reset intent to the view model when the effect leaves composition
 * or its keys change.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.runtime.DisposableEffectResult
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportDetailContract
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportViewModel

class GameReportDetailDispose(
  private val viewModel: GameReportViewModel
) : DisposableEffectResult {
  override fun dispose() {
    viewModel.onIntent(GameReportDetailContract.Intent.Reset)
  }
}
