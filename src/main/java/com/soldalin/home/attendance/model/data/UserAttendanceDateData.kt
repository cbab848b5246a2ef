/*
 * Wraps three lists of month data and a mutable weekMode flag into one row of a multi-type adapter
 * list.
 */
package com.soldalin.home.attendance.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UserAttendanceDateData(
    val list: MutableList<UserAttendanceMonthData>,
    val listMonth: MutableList<UserAttendanceMonthData>,
    val listWeek: MutableList<UserAttendanceMonthData>,
    var weekMode: Boolean,
): MultiItemEntity {
    /**
     * Reports type 1, the same value UserAttendanceMonthData uses.
     */
    override val itemType: Int get() = 1
}
