/*
 * Checks that a back stack of Home, AddTransaction, AddJodiTransaction and BazaarList survives
 * encoding to a SavedState and decoding back with the program's configuration, comparing the keys
 * in order. If a key type were missing from the configuration's polymorphic registrations, the
 * round trip would fail.
 */
package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.serialization.NavBackStackSerializer
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.PolymorphicSerializer

class NavigationSavedStateTest {

    /** The serializer rememberNavBackStack builds from the program's configuration. */
    private val serializer = NavBackStackSerializer(PolymorphicSerializer(NavKey::class))

    @Test
    fun theAddTransactionAndBazaarListKeysSurviveASavedBackStack() {
        val stack = NavBackStack<NavKey>(Home, AddTransaction, AddJodiTransaction, BazaarList)
        val saved = encodeToSavedState(serializer, stack, configuration)
        assertEquals(stack.toList(), decodeFromSavedState(serializer, saved, configuration).toList())
    }
}
