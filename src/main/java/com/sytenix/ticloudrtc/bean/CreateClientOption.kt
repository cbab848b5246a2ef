/*
 * Holds the values for creating a client: four constructor strings plus body fields, whose flags
 * default to true except isDebug; body fields stay outside data-class equality and copy.
 */
package com.sytenix.ticloudrtc.bean

data class CreateClientOption(
    var rtcEndpoint: String? = "",
    var enterpriseId: String? = "",
    var userId: String? = "",
    var accessToken: String? = ""
) {

    var advancedParams = mutableMapOf<String, String>()
    var callerNumber: String = ""
    var isDebug: Boolean = false
    var isLogToFile: Boolean = true
    var isStartFTMobile: Boolean = true
    var isShowCallingNotification: Boolean = true
    var isPlayHangupAudio: Boolean = true
}
