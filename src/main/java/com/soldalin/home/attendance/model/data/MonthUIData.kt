/*
 * Immutable year, month and yearMonth strings plus a mutable selected flag, false by default.
 */
package com.soldalin.home.attendance.model.data

/**
 * Because selected is a constructor property, it is part of equals and hashCode, so toggling it
 * changes equality.
 */
data class MonthUIData(
    val year: String,
    val month: String,
    val yearMonth: String,

    var selected: Boolean = false
)
