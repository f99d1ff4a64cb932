/*
 * Animates the pager to the given page, landing with zero offset.
 */
package com.telbevel.valberel.ui.screens.home.detail

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page, 0f)
}
