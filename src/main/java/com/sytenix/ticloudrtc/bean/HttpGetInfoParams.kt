/*
 * Request parameters for fetching info; requestUniqueId, hotline and userField are optional and
 * nullable.
 */
package com.sytenix.ticloudrtc.bean

data class HttpGetInfoParams(
    val requestUniqueId: String? = null,
    val enterpriseId: Int,
    val userId: String,
    val type: Int,
    val hotline: String? = null,
    val userField: String? = null
) {
    /**
     * These fixed body values are left out of equals, hashCode, copy and toString.
     */
    val rtcType: String = "1"

    val origin: Int = 2

    val renewAccessToken: Int = 1
}
