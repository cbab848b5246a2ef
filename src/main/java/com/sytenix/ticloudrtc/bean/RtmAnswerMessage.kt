package com.sytenix.ticloudrtc.bean

/**
 * 想接听的消息
 */
class RtmAnswerMessage(requestUniqueId: String): RtmBaseMessageBody(requestUniqueId)
