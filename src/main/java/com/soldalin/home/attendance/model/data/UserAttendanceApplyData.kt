package com.soldalin.home.attendance.model.data

/**
 * 考勤日期详情
 */

data class UserAttendanceApplyData(
    val title: String?, // 出勤0.5天 出差申请
    val titleColor: String?, // #F79E1F
    val content: String?, // 查看
    val contentColor: String?, // #5fa2ef
    val link: String?
)
