/*
 * Holds one day's attendance record for display as two parallel field groups, one for clocking in
 * and one for clocking out. Most text values carry a matching color string, and each side has its
 * own tags, files, endorse link, error handlers and modify result.
 */
package com.soldalin.home.attendance.model.data

/**
 * Only clockInApply, clockOutApply and the two modify results lack defaults, so every construction
 * must pass them, the modify results possibly as null. Those two are val and stay fixed, while
 * every other field is var and can be reassigned.
 */
data class DailyClockItemData(
    var endorseLinkIn: String? = null,
    var endorseLinkOut: String? = null,
    //上班
    var clockInLabel: String? = null,
    var clockInLabelColor: String? = null,
    var clockInApply: Boolean,
    var clockInIcon: String? = null,
    var clockInTags: List<ClockTagData>? = null,
    var clockInTime: String? = null,
    var clockInTimeColor: String? = null,
    var clockInTitle: String? = null,
    var clockInTitleColor: String? = null,
    var clockInEffect: String? = null,
    var clockInEffectColor: String? = null,
    var clockInAddress: String? = null,
    var clockInAddressColor: String? = null,
    var clockInFiles: List<String>? = null,
    //下班
    var clockOutLabel: String? = null,
    var clockOutLabelColor: String? = null,
    var clockOutApply: Boolean,
    var clockOutIcon: String? = null,
    var clockOutTags: List<ClockTagData>? = null,
    var clockOutTime: String? = null,
    var clockOutTimeColor: String? = null,
    var clockOutTitle: String? = null,
    var clockOutTitleColor: String? = null,
    var clockOutInEffect: String? = null,
    var clockOutInEffectColor: String? = null,
    var clockOutAddress: String? = null,
    var clockOutAddressColor: String? = null,
    var clockOutFiles: List<String>? = null,
    var endorseLinkInMsg: String? = null,
    var endorseLinkOutMsg: String? = null,
    var clockInErrorHandler: List<UserAttendanceHandlerData>? = null,
    var clockOutErrorHandler: List<UserAttendanceHandlerData>? = null,
    //上班修改异常状态;
    val clockInModifyResult: ClockModifyResultData?,
    //下班修改异常状态;
    val clockOutModifyResult: ClockModifyResultData?,
)
