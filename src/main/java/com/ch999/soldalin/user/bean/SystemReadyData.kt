/*
 * Holds the admin and system-ready flags plus an optional audit certificate link.
 */
package com.ch999.soldalin.user.bean

data class SystemReadyData(
        val admin: Boolean,
        val auditCertificateLink: String?,
        val systemReady: Boolean
)
