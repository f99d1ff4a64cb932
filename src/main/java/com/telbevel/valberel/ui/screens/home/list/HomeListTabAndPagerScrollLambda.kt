package com.telbevel.valberel.ui.screens.home.list

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager to the target page with a zero offset fraction, so the page lands fully
 * aligned.
 */
private suspend fun scrollToTargetPage(pagerState: PagerState, targetPage: Int) {
    pagerState.animateScrollToPage(targetPage, 0f)
}
