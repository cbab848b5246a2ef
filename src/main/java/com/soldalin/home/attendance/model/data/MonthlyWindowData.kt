/*
 * Pairs a month label with a selection flag that can be changed in place.
 */
package com.soldalin.home.attendance.model.data

data class MonthlyWindowData(val month: String, var select: Boolean)
