/*
 * Hangup message body that adds a reason, numeric error code and SIP code.
 */
package com.sytenix.ticloudrtc.bean

internal class RtmHangupMessage(
    requestUniqueId: String
): RtmBaseMessageBody(requestUniqueId) {

    var reason: String = ""

    var errorCode: Int = 0

    var sipCode: String = ""

}
