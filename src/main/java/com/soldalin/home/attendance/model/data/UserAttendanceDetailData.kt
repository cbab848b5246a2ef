/*
 * Wraps a single day, which may be null, as one row of a multi-type list.
 */
package com.soldalin.home.attendance.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UserAttendanceDetailData(
    var day: UserAttendanceDayData? = null,
): MultiItemEntity {
    /**
     * Type 2 keeps these rows apart from the type 1 rows.
     */
    override val itemType: Int get() = 2
}
