/*
 * One selectable reminder option, pairing a display label with an int value.
 */
package com.soldalin.home.attendance.model.data

data class ClockRemindItemData(
    val label: String?,
    val value: Int
)
