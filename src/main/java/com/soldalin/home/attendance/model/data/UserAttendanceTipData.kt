package com.soldalin.home.attendance.model.data

/**
 * Every field is nullable, so any part of a tip may be absent.
 */
data class UserAttendanceTipData(
    val colorText: String?,//	颜色文字
    val color: String?,//	网格颜色
    val title: String?,//	标题
    val desc: String?,//	内容
)
