/*
 * Argument-free navigation key; as a data object, every reference is the same single instance.
 */
package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

@Serializable
data object DeletedGame : NavKey
