package com.telbevel.valberel

internal object BuildKonfig {
  /**
   * Root address for remote calls; every endpoint built from it changes if this value does.
   */
  val baseUrl: String = "https://vm-prod.example"
}
