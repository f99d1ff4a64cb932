package com.telbevel.valberel

import java.util.Locale

actual object PlatformLocale {
    /**
     * Read on every access, so it follows changes to the default locale; may be empty when no
     * country is set.
     */
    actual val countryCode: String
        get() = Locale.getDefault().country
}
