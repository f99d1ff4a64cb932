/*
 * Lazily built regex text matching ASCII digits only, including empty strings.
 */
package com.telbevel.valberel.util.helper

object RegexUtils {
    val digitsPattern: String by lazy { createDigitsPattern() }

    private fun createDigitsPattern(): String {
        return "^[0-9]*$"
    }
}
