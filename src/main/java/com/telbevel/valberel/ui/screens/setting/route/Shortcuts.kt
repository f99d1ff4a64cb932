package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

/**
 * Serializable so the back stack can save and restore it; name is the title the screen shows.
 */
@Serializable
data class Shortcuts(val name: String) : NavKey
