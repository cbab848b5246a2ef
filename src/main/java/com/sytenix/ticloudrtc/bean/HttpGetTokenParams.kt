/*
 * Request parameters for getting tokens; enterpriseId is a String here.
 */
package com.sytenix.ticloudrtc.bean

data class HttpGetTokenParams(
    val requestUniqueId: String? = null,
    val enterpriseId: String,
    val userId: String,
    val roomChannelId: String? = null,
    val type: Int
) {
    /**
     * Constants in the body, not part of equals or copy.
     */
    val rtcType: String = "1"

    val origin: Int = 2
}
