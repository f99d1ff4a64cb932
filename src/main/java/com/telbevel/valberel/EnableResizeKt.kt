/*
 * Adds mouse-driven resizing on a window's right, bottom and bottom-right edges. mouseMoved sets a
 * resize cursor when the pointer is within 6 px of those edges. mousePressed records the screen
 * position and window size. mouseDragged resizes from those saved values according to the cursor
 * set before the press.
 */
package com.telbevel.valberel

import java.awt.Cursor
import java.awt.Window
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

fun enableWindowResize(window: Window) {
    val edgeSize = 6

    val mouse = object : MouseAdapter() {
        private var startX = 0
        private var startY = 0
        private var startW = 0
        private var startH = 0

        override fun mouseMoved(e: MouseEvent) {
            val x = e.x
            val y = e.y
            val w = window.width
            val h = window.height

            // Example: with width 1100, x = 1096 is at least 1094, so the east cursor is chosen.
            // If y is also within 6 px of the bottom, south-east wins because it is tested first.
            val cursor = when {
                x >= w - edgeSize && y >= h - edgeSize -> Cursor.SE_RESIZE_CURSOR
                x >= w - edgeSize -> Cursor.E_RESIZE_CURSOR
                y >= h - edgeSize -> Cursor.S_RESIZE_CURSOR
                else -> Cursor.DEFAULT_CURSOR
            }
            window.cursor = Cursor.getPredefinedCursor(cursor)
        }

        override fun mousePressed(e: MouseEvent) {
            startX = e.xOnScreen
            startY = e.yOnScreen
            startW = window.width
            startH = window.height
        }

        override fun mouseDragged(e: MouseEvent) {
            // Deltas use screen coordinates, which do not shift as the window grows. Example:
            // starting at 1100 x 800, a corner drag 50 px right and 20 px up gives 1150 x 780. A
            // press away from the edges leaves the default cursor, so the drag changes nothing.
            val dx = e.xOnScreen - startX
            val dy = e.yOnScreen - startY

            when (window.cursor.type) {
                Cursor.SE_RESIZE_CURSOR -> window.setSize(startW + dx, startH + dy)
                Cursor.E_RESIZE_CURSOR -> window.setSize(startW + dx, startH)
                Cursor.S_RESIZE_CURSOR -> window.setSize(startW, startH + dy)
            }
        }
    }

    window.addMouseListener(mouse)
    window.addMouseMotionListener(mouse)
}
