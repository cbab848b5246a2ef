/*
 * Mutable settings of a clock group: its identity, department, numeric types, clock range and
 * flags for away, outer, picture, temporary and watermark-camera clocking.
 */
package com.soldalin.home.attendance.model.data

data class ClockGroupData(
    var awayClock: Boolean,
    var checkRange: Boolean,
    var clockRange: Int,
    var clockType: Int,
    var departCode: String?,
    var groupType: Int,
    var id: String?,
    var name: String?,
    var outerApprove: Boolean,
    var outerClock: Boolean,
    var outerPicture: Boolean,
    var outerRemark: Boolean,
    var pictureClock: Boolean,
    var temporaryClock: Boolean,
    var useWaterMarkCamera: Boolean,
)
