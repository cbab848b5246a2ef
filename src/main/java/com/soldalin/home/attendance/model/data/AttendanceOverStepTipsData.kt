/*
 * A single shared mutable object holds two nullable tip strings, which stay null until something
 * assigns them.
 */
package com.soldalin.home.attendance.model.data

object AttendanceOverStepTipsData {
    var dayOverStepTips: String? = null
    var monthOverStepTips: String? = null
}
