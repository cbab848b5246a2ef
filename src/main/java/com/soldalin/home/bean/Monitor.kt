/*
 * Describes one monitored device: nullable display fields, a required device code, and mutable
 * stream URLs and status values.
 */
package com.soldalin.home.bean

data class Monitor(
    val image: String?,
    val link: String?,
    val name: String?,
    val rtcKey: String?,
    val deviceCode: String,
    var rtspEnabled: Boolean, // 是否可以使用rtsp直播
    var rtspLiveStreamUrl: String,
    var rtspReplyStreamUrl: String,
    var onlineStatus: Int,
    var statusCode: Int,
    var statusDescription: String? = null

)
