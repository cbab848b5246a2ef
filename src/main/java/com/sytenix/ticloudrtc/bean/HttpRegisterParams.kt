/*
 * Request body for registering a user under an enterprise, with constant rtcType and origin.
 */
package com.sytenix.ticloudrtc.bean

data class HttpRegisterParams constructor(
    val requestUniqueId: String? = null,
    val enterpriseId: Int,
    val userId: String
) {
    val rtcType = "1"
    val origin = 2
    /**
     * Device fields sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var bundleId: String? = null
    var vendor: String? = null
    var model: String? = null
    var deviceId: String? = null
    var osVersion: String? = null
    var sdkVersion: String? = null

}
