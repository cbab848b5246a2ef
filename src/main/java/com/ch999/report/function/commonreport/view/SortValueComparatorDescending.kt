/*
 * Orders rows descending by one column's parsed sortValue by swapping the two rows before an
 * ascending compareValues.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ReportData

class SortValueComparatorDescending(
    private val activity: CommonReportActivity,
    private val column: Int
) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        // leftValue is read from right and rightValue from left, so a left row valued 1 against a
        // right row valued 3 gives a positive result and 3 sorts first.
        val leftValue = activity.getDataManagerOf().parseFloatOrDefault(
            ((right as List<*>?)?.getOrNull(column) as ReportData?)?.sortValue
        )
        val rightValue = activity.getDataManagerOf().parseFloatOrDefault(
            ((left as List<*>?)?.getOrNull(column) as ReportData?)?.sortValue
        )
        return compareValues(leftValue, rightValue)
    }
}
