/*
 * Reads platform-specific values from the application config and compares version strings for the
 * update check in AppManager.
 */
package com.telbevel.valberel.domain.service

import com.telbevel.valberel.createPlatform
import com.telbevel.valberel.domain.remote.model.ApplicationConfigDomain

/**
 * Any platform other than windows or mac gets an empty URL.
 */
fun ApplicationConfigDomain.platformAppUrl(): String =
    when (createPlatform().platformName) {
        "windows" -> winAppUrl
        "mac" -> macAppUrl
        else -> ""
    }

// Compares dot-separated numeric versions; missing or non-numeric parts count as 0.
internal fun isNewerVersion(remote: String, current: String): Boolean {
    val remoteParts = remote.split(".").map { it.toIntOrNull() ?: 0 }
    val currentParts = current.split(".").map { it.toIntOrNull() ?: 0 }

    // The shorter list is padded with 0. For example, "1.2" and "1.2.0" compare equal, while
    // "1.10" beats "1.9" because 10 > 9.
    for (i in 0 until maxOf(remoteParts.size, currentParts.size)) {
        val remotePart = remoteParts.getOrElse(i) { 0 }
        val currentPart = currentParts.getOrElse(i) { 0 }
        if (remotePart != currentPart) {
            return remotePart > currentPart
        }
    }
    // When every part is equal, the remote version is not newer.
    return false
}
