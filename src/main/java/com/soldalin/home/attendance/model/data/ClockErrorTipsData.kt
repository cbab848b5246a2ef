/*
 * Pairs a required tip with optional grouped error details.
 */
package com.soldalin.home.attendance.model.data

data class ClockErrorTipsData(
    val tip: String,
    val errorData: ClockErrorListData?
) {
    /**
     * Null when errorData or its list is null, false for an empty list, true when the list has
     * entries.
     */
    val showArrow: Boolean?
        get() = errorData?.list?.isNotEmpty()
}
