/*
 * A correction to submit: the id and time are fixed at creation, and the type, reason and minutes
 * are assigned later.
 */
package com.soldalin.home.attendance.model.data

data class ClockModifyResultSubmitData(
    val id: String? = null,
    val classesTime: String? = null
) {
    var modifyType: String? = null

    var reason: String? = null

    var earlyMinute: String? = null

    var delayMinute: String? = null
}
