package com.sytenix.ticloudrtc.bean

import com.sytenix.ticloudrtc.utils.JsonConvert

/**
 * 基本消息
 */
data class RtmBaseMessage(
    val messageType: String,
    val messageBody: String
): JsonConvert
