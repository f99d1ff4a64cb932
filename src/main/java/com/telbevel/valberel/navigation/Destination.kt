/*
 * Supplies the saved-state configuration for navigation keys. Kotlinx polymorphic serialization
 * fails for any NavKey subtype that is not listed in the polymorphic block below.
 */
package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavKey
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

// Registers the NavKey subtypes that can be saved and restored polymorphically.
val configuration = SavedStateConfiguration {
    serializersModule = SerializersModule {
        // Each subclass is registered under its serial name, so two registered types that share a
        // serial name would conflict.
        polymorphic(NavKey::class){
            subclass(HomeScreen::class)
            subclass(Home::class)
            subclass(Party::class)
            subclass(Report::class)
            subclass(Hawala::class)
            subclass(Setting::class)
            subclass(GameReport::class)
            subclass(ProfitLossorCommiReport::class)
            subclass(AddTransaction::class)
            subclass(AddJodiTransaction::class)
            subclass(BazaarList::class)
        }
    }
}
