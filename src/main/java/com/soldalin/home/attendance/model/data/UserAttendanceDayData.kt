package com.soldalin.home.attendance.model.data

/**
 * 考勤日期
 */

data class UserAttendanceDayData(
    val colors: MutableList<AttendanceColorData>?,
    val desc: String?,
    var classDesc: String? = null, // 异常 为日期下面的描述
    var clockList: MutableList<DailyClockItemData>? = null,
    var date: String? = null, // 日期 2021-12-08
    var day: String? = null, // 日期 日
    var dayDesc: String? = null, // 本月
    var today: Boolean = false, // 是否是当天
    var status: Int = 0, // 0-正常；1-异常；2-已打卡；3-迟到；4-早退；5-未打卡
    var currentMoth: Boolean = false, // 是否是当前月
    var applyList: MutableList<UserAttendanceApplyData>? = ArrayList(), // 查看详情
    var selected: Boolean = false,
)
