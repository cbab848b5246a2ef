/*
 * Groups error entries under an optional tip; the list defaults to null when omitted.
 */
package com.soldalin.home.attendance.model.data

data class ClockErrorListData(
    val kindTips: String?,
    val list: List<ClockErrorData>? = null
)
