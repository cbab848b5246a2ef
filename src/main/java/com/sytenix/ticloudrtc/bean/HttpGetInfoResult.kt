/*
 * Holds the room and gateway tokens, uids and expiry returned by the info request.
 */
package com.sytenix.ticloudrtc.bean

data class HttpGetInfoResult(
    val roomChannelId: String,
    val roomToken: String,

    val gatewayRoomToken: String,
    val gatewayUid: String,
    val gatewayRtcUid: String,
    val hotline: String?,
    val expires: String
){

    /**
     * Body fields are left out of equals and copy, and are set after construction.
     */
    var accessToken: String? = ""

    var accessTokenExpires: Int?= 0
}
