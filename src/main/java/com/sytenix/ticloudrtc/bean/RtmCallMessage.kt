/*
 * Call message body: the constructor carries the call parameters and passes requestUniqueId to the
 * base body.
 */
package com.sytenix.ticloudrtc.bean

class RtmCallMessage(
    requestUniqueId: String,
    val enterpriseId: Int,
    val gatewayRtcUid: String,
    val userId: String,
    var type: Int,
    val tel: String,
    val roomChannelId: String,
    val gatewayRoomToken: String,
    val expires: Int,
    val userField: String = ""
): RtmBaseMessageBody(requestUniqueId) {
    /**
     * Not constructor parameters, so each starts at zero or empty until set.
     */
    var uid = 0;
    var clid = ""
    var obClidAreaCode = ""
    var obClidGroup = ""
    var hotline = ""
    var callerNumber = ""
    var cno = ""
}
