/*
 * Holds a single day's clock-in and clock-out record, including the time, its description, the
 * coordinates (kept as strings) and the address for each end, plus a weekend flag that is never
 * null.
 */
package com.soldalin.home.attendance.model.data

data class MonthlyAttendanceItemData(
    val number: String?,
    val week: String?,
    val startTime: String?,
    val endTime: String?,
    val isWeekend: Boolean,
    val startTimeDesc: String?,
    val endTimeDesc: String?,
    val startLongitude: String?,
    val startLatitude: String?,
    val endLongitude: String?,
    val endLatitude: String?,
    val startAddress: String?,
    val endAddress: String?
) {

}
