/*
 * Mutable data class of nine fields, where every string may be null but noClockIn is a non-null
 * Boolean.
 */
package com.soldalin.home.attendance.model.data

data class ClockUserData(
    var areaAddress: String?,
    var avatar: String?,
    var departCode: String?,
    var departName: String?,
    var id: String?,
    var longitude: String?,
    var userMobile: String?,
    var userName: String?,
    var noClockIn: Boolean,
)
