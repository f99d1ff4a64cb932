/*
 * Asks Windows DWM to round a window's corners. It writes the round preference as a 4-byte int in
 * native memory and passes that memory, with its size 4, for the corner attribute.
 */
package com.telbevel.valberel

import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.platform.win32.WinDef
import java.awt.Window

fun applyRoundedCorners(window: Window) {
    val hwnd = WinDef.HWND(Native.getWindowPointer(window))

    val DWMWA_WINDOW_CORNER_PREFERENCE = 33
    val DWMWCP_ROUND = 2

    val value = Memory(4).apply { setInt(0, DWMWCP_ROUND) }

    DwmApi.dwmApi.DwmSetWindowAttribute(
        hwnd,
        DWMWA_WINDOW_CORNER_PREFERENCE,
        value,
        4
    )
}
