/*
 * Stateless, serializable navigation key; as an object, every reference is equal.
 */
package com.telbevel.valberel.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
object AddJodiTransaction : NavKey
