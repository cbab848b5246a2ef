/*
 * Plain holder of a link, message, title and title icon, all nullable.
 */
package com.soldalin.home.attendance.model.data

data class UserAttendanceHandlerData(
    val link: String?,
    val msg: String?,
    val title: String?,
    val titleIcon: String?
)
