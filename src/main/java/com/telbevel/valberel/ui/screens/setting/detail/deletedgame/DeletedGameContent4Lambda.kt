/*
 * Moves the pager to a page with animation, suspending until the scroll finishes.
 */
package com.telbevel.valberel.ui.screens.setting.detail.deletedgame

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
