/*
 * Carries one call record row for a multi-type adapter list: mostly nullable text fields plus
 * integer direction, state and file-duration codes.
 */
package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only currentDuration and touchSeekBar are var, so a held instance can change them; every other
 * field defaults to null or zero.
 */
data class OutCallRecordItemData(
    val userMobile : String? = null,
    val mobileBelong : String? = null,
    val connectDirectionName : String? = null,
    val connectDirection : Int = 0,
    val connectStateName : String? = null,
    val connectState : Int = 0,
    val userName : String? = null,
    val levelPath : String? = null,
    val callTime : String? = null,
    val connectTime : String? = null,
    val completeTime : String? = null,
    val ringDurationSec : String? = null,
    val callDurationSec : String? = null,
    val inUserName : String? = null,
    val hangupTypeName : String? = null,
    val fileUrl : String? = null,
    val recordTime: String? = null,
    val fileDuration : Int = 0,
    var currentDuration : Int = 0,
    var touchSeekBar : Boolean = false,
    val remark : String? = null
): MultiItemEntity {
    /**
     * Always 2, and the constructor cannot override it, unlike the divider's type.
     */
    override val itemType: Int
        get() = 2
}
