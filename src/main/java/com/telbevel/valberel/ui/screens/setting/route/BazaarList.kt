/*
 * Serializable navigation key whose name argument is saved and restored with the back stack.
 */
package com.telbevel.valberel.ui.screens.setting.route

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

@Serializable
data class BazaarList(val name: String) : NavKey
