/*
 * Holds one staff member's start and end times with a description, id, name and avatar.
 */
package com.soldalin.home.attendance.model.data

data class MyAttendanceOldData(
    val desc: String?,
    val endTime: String?,
    val staffId: String?,
    val staffName: String?,
    val staffAvatar: String?,
    val startTime: String?

)
