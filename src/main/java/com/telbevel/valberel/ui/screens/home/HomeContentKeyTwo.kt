package com.telbevel.valberel.ui.screens.home

import androidx.navigation3.runtime.defaultContentKey

object HomeContentKeyTwo : (Any) -> Any {
    /**
     * Delegates to defaultContentKey, so keys match the library's default keying.
     */
    override fun invoke(first: Any): Any = defaultContentKey(first)
}
