/*
 * Request body for access-token renewal, with constant rtcType and origin.
 */
package com.sytenix.ticloudrtc.bean

data class HttpRenewAccessTokenParams constructor(
    val requestUniqueId: String? = null,
    val enterpriseId: Int,
    val userId: String
) {

    val rtcType = "1"
    val origin = 2

}
