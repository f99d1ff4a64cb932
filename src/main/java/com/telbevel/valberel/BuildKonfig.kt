package com.telbevel.valberel

internal object BuildKonfig {
  /**
   * Root address for remote calls; every endpoint built from it changes if this value does. The
   * system property valberel.baseUrl (e.g. -Dvalberel.baseUrl=http://127.0.0.1:8099), read on each
   * access, overrides it.
   */
  val baseUrl: String
    get() = System.getProperty("valberel.baseUrl") ?: "https://vm-prod.example"
}
