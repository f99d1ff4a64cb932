/*
 * JNA binding to DwmSetWindowAttribute in the Windows dwmapi library. The library loads when the
 * companion is first used, and Native.load throws on systems that lack it.
 */
package com.telbevel.valberel

import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.win32.StdCallLibrary

interface DwmApi : StdCallLibrary {
    fun DwmSetWindowAttribute(
        hwnd: WinDef.HWND,
        dwAttribute: Int,
        pvAttribute: Pointer,
        cbAttribute: Int
    ): Int

    companion object {
        val dwmApi: DwmApi = Native.load("dwmapi", DwmApi::class.java)
    }
}
