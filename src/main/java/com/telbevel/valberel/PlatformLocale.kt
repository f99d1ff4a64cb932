/*
 * Reports the JVM default locale's country code, read again on every access.
 */
package com.telbevel.valberel

import java.util.Locale

object PlatformLocale {
    val countryCode: String
        get() = Locale.getDefault().country
}
