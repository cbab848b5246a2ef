/*
 * Registration reply carrying app id, uid, tokens and expiry values; optional fields have
 * defaults.
 */
package com.sytenix.ticloudrtc.bean

data class HttpRegisterResult constructor(

    val appId: String = "",
    val uid: Int,
    val rtmToken: String,
    val expires: Int,
    val accessTokenExpires: Int,
    val removeUserFieldSc: String? = "",
    val enableUploadLog: Int? = 1
)
