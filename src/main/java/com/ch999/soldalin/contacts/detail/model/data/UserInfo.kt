/*
 * Carries one staff profile record as a data class; most fields are nullable with no default, so
 * callers must pass each one, while hideLeader, like, likeCount, topType and extraInfo default to
 * false, 0 or null.
 */
package com.ch999.soldalin.contacts.detail.model.data

/**
 * The var fields can change in place, and since data-class equals and hashCode use every
 * constructor property, such changes alter equality and hash.
 */
data class UserInfo(
    val avatar: String?,
    val backgroundImg: String?,
    val workDuty: String?,
    val hideLeader: Boolean = false,
    val leader: List<StaffInfo>?,
    val mobile: String?,
    val workPosition: String?,
    val workLevel:String?,
    var signature: String?,
    val staffId: String?,
    val staffName: String?,
    val workType: Int?,
    val workStatus: String?,
    val checkTime: String?,
    val checkTimeTitle: String?,
    val tripTimeDesc: String?,
    val browseCount: Int?,
    val workJob: String?,

    val attendanceDetialLink: String?,

    var like: Boolean = false,
    var likeCount: Int = 0,
    var topType: Int = 0,
    val extraInfo: List<ContactDetailUserExtraInfoData>? = null

)
