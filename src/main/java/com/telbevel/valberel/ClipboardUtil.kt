/*
 * Writes plain text to the AWT system clipboard and reads text back from it.
 */
package com.telbevel.valberel

import java.awt.Toolkit
import java.awt.datatransfer.Clipboard
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClipboardUtil {

    /**
     * Runs on the caller's thread and registers no owner to notify. Errors from setContents, such
     * as a clipboard another program holds, reach the caller.
     */
    fun copyToClipboard(text: String) {
        val selection = StringSelection(text)
        val clipboard: Clipboard = Toolkit.getDefaultToolkit().systemClipboard
        clipboard.setContents(selection, null)
    }

    /**
     * Reads on the IO dispatcher. Any failure, including contents that are not text, returns null
     * instead of throwing.
     */
    suspend fun getClipboardText(): String? = withContext(Dispatchers.IO) {
        try {
            val clipboard = Toolkit.getDefaultToolkit().systemClipboard
            val transferable = clipboard.getData(DataFlavor.stringFlavor)
            transferable as? String
        } catch (e: Exception) {
            null
        }
    }
}
