/*
 * Holds RTC and RTM tokens, each nullable, with integer expiries.
 */
package com.sytenix.ticloudrtc.bean

data class HttpGetTokenResult(

    val rtcToken: String?,

    val rtmToken: String?,

    val rtcExpires: Int,

    val rtmExpires: Int

)
