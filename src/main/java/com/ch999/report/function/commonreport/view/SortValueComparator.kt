/*
 * Orders rows ascending by one column's sortValue, which the activity's data manager parses to a
 * float before compareValues compares the two.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ReportData

class SortValueComparator(
    private val activity: CommonReportActivity,
    private val column: Int
) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        // A null row, a row shorter than column, or a null cell passes null to
        // parseFloatOrDefault.
        val leftValue = activity.getDataManagerOf().parseFloatOrDefault(
            ((left as List<*>?)?.getOrNull(column) as ReportData?)?.sortValue
        )
        val rightValue = activity.getDataManagerOf().parseFloatOrDefault(
            ((right as List<*>?)?.getOrNull(column) as ReportData?)?.sortValue
        )
        return compareValues(leftValue, rightValue)
    }
}
