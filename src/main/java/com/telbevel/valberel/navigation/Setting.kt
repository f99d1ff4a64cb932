package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * A serializable NavKey with no arguments; as an object, it is a single instance.
 */
@Serializable
object Setting : NavKey
