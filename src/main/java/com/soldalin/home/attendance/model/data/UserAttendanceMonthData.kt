/*
 * Groups one month's title and day list, both nullable, as a multi-type list row.
 */
package com.soldalin.home.attendance.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 考勤月数据
 */

data class UserAttendanceMonthData(
    val title: String?, // 2022-01
    val dayList: MutableList<UserAttendanceDayData>?
): MultiItemEntity {
    /**
     * Type 1, shared with UserAttendanceDateData.
     */
    override val itemType: Int get() = 1
}
