/*
 * Holds the start and end clock reminder settings, each with a chosen time, a title and a list of
 * selectable times, plus face settings.
 */
package com.soldalin.home.attendance.model.data

data class ClockRemindData(
    val clockEndRemindTime: Int,
    val clockEndRemindTitle: String?,
    val clockEndTimeList: List<ClockRemindItemData>?,
    val clockStartRemindTime: Int,
    val clockStartRemindTitle: String?,
    val clockStartTimeList: List<ClockRemindItemData>?,
    val title: String?,
    val userId: String?,
    val face: FaceConfigData?
)
