/*
 * Wraps a nullable, read-only list of DailyClockData, so readers must handle null.
 */
package com.soldalin.home.attendance.model.data

data class DailyClockListData(
    val list: List<DailyClockData>?
)
