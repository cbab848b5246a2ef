/*
 * Remote invite body whose enterprise id is fixed at construction, while every other field starts
 * empty or zero and is filled in afterwards.
 */
package com.sytenix.ticloudrtc.bean

internal class RtmRemoteInviteMessage(
    requestUniqueId: String = "",

    /**
     * 企业ID
     */
    val enterpriseId: Int
): RtmBaseMessageBody(requestUniqueId) {

    /**
     * 消息过期时间
     */
    var expires: Int = 0

    var callId: String = ""

    /**
     * 客户号码
     */
    var customerNumber: String = ""

    /**
     * Starts at 2, not zero, unless overwritten.
     */
    var type: Int = 2

    /**
     * 主叫号码
     */
    var callerNumber: String = ""

    /**
     * Room channel id
     */
    var roomChannelId: String = ""

    /**
     * 进入频道的 token
     */
    var sdkRoomToken: String = ""

    /**
     * 用户扩展字段
     */
    var userField: String = ""

}
