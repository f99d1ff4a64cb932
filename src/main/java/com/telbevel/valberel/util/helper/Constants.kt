/*
 * Suspending extension returning Preferences.getNumber; callers need a coroutine.
 */
package com.telbevel.valberel.util.helper

import com.telbevel.valberel.datastore.domain.Preferences

suspend fun Preferences.fetchNumber(): String {
    return this.getNumber()
}
