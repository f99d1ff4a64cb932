package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

/**
 * The settings list itself, the root of the settings stack.
 */
@Serializable
data object SettingList : NavKey
