package com.soldalin.home.attendance.model.data

/**
 * 考勤列表
 */

data class UserAttendanceListData(
    val todayDesc: MutableList<UserAttendanceTipData>?,
    val list: MutableList<UserAttendanceMonthData>?,
    val overStepTips: String?
)
