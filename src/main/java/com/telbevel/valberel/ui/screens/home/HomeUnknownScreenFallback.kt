/*
 * Fails every lookup by throwing IllegalStateException with the unrecognised key in its message.
 */
package com.telbevel.valberel.ui.screens.home

import androidx.navigation3.runtime.NavEntry

private object HomeUnknownScreenFallback : (Any) -> NavEntry<Any> {
    override fun invoke(key: Any): NavEntry<Any> {
        error("Unknown screen $key")
    }
}
