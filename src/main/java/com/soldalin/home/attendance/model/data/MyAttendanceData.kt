/*
 * Gathers a user's attendance view: class lists and details, clock records, group, user and
 * today's class, plus a flag that allows today's class to change, with all fields reassignable.
 */
package com.soldalin.home.attendance.model.data

import com.ch999.soldalin.base.bean.WorkClockData

data class MyAttendanceData(
    var allowChangeTodayClass: Boolean,
    var classes: List<WorkClassData>?,
    var classesDetails: List<ClassesDetailData>?,
    var clockDesc: String?,
    var clockList: List<WorkClockData>?,
    var group: ClockGroupData?,
    var todayClass: TodayClassData?,
    var user: ClockUserData?,
    var clockTimeDesc: String?
)
