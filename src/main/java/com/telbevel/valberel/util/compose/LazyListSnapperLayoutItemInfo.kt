/*
 * Adapts a lazy list item to SnapperLayoutItemInfo, reading index, offset and size from the
 * wrapped item on every access.
 */
package com.telbevel.valberel.util.compose

import androidx.compose.foundation.lazy.LazyListItemInfo

internal class LazyListSnapperLayoutItemInfo(
        private val itemInfo: LazyListItemInfo
) : SnapperLayoutItemInfo() {
    override val index: Int
        get() = itemInfo.index
    override val offset: Int
        get() = itemInfo.offset
    override val size: Int
        get() = itemInfo.size
}
