package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Every key the settings stack can hold, so the stack can be saved and restored.
 */
val settingRouteConfiguration = SavedStateConfiguration {
    serializersModule = SerializersModule {
        // Every key pushed onto the settings stack must be listed here; saving or restoring a
        // stack that holds an unlisted key fails.
        polymorphic(NavKey::class) {
            subclass(SettingList::class)
            subclass(GameList::class)
            subclass(Game::class)
            subclass(BazaarList::class)
            subclass(Shortcuts::class)
            subclass(DeletedGame::class)
        }
    }
}
