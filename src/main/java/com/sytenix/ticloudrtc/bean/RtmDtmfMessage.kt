package com.sytenix.ticloudrtc.bean

/**
 * DTMF按键通话类型的消息
 */
class RtmDtmfMessage(
    requestUniqueId: String,
    val digits: String,
)  :RtmBaseMessageBody(requestUniqueId)
