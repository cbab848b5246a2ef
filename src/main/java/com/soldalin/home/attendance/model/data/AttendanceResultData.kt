/*
 * Carries a result's nullable texts: title and content default to null, while the version flag and
 * link can be reassigned after construction.
 */
package com.soldalin.home.attendance.model.data

data class AttendanceResultData(
    val title: String? = null, val content: String? = null,
    val message: String?,
    val earlyMessage: String?,
    var isLatestVersion: Boolean,
    var outerApproveLink: String?
)
