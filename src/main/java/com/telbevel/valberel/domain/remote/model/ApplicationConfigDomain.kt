package com.telbevel.valberel.domain.remote.model

import androidx.compose.runtime.Immutable

/**
 * Application settings from the server: the newest version and download link per platform, the
 * active flag that MainViewModel stores for the licence check, and the contact details.
 */
@Immutable
data class ApplicationConfigDomain(
    val id: Long = 0L,
    val androidVersion: String,
    val androidAppUrl: String,
    val winVersion: String,
    val winAppUrl: String,
    val macVersion: String,
    val macAppUrl: String,
    val appMsg: String,
    val isActive: Boolean,
    val mobileNumber: String?,
    val email: String?
)
