/*
 * Disposal callback that sends ClearBottomSheet through the intent handler held in a State.
 * Reading state.value at dispose time uses the latest handler, not the one captured when the
 * effect started.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.telbevel.valberel.ui.screens.report.screens.gamereport.detail.viewmodel.GameReportDetailContract

class GameEyeReportDispose(private val state: State<(GameReportDetailContract.Intent) -> Unit>) : DisposableEffectResult {
  override fun dispose() : Unit {
    state.value(GameReportDetailContract.Intent.ClearBottomSheet)
  }
}
