package com.telbevel.valberel.util.compose

/** One laid-out item of a snapping list: its index, its offset from the list start and its size, in px. */
abstract class SnapperLayoutItemInfo {
    abstract val index: Int
    abstract val offset: Int
    /**
     * The item ends at offset + size, in px.
     */
    abstract val size: Int
}
