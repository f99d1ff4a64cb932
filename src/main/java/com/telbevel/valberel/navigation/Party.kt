package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * The Party tab's key; id names a party to open, null for the tab itself.
 */
@Serializable
data class Party(val id: String? = null) : NavKey
