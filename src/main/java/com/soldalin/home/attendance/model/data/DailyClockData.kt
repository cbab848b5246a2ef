package com.soldalin.home.attendance.model.data

/**
 * 日考勤数据
 */
data class DailyClockData(
    var classDesc: String? = null,
    var clockList: List<DailyClockItemData>? = null,
    var date: String? = null,
    var day: String? = null,
    var dayDesc: String? = null,
    var today: Boolean = false,
    var status: Int = 0,

    // 是否是本月
    var currentMoth: Boolean = false,
    var itemTimeHeight: Int = 0,
    val applyList: List<UserAttendanceApplyData>? = ArrayList()
)
