/*
 * Holds engine-wide settings: endpoint, enterprise, user and access token come through the
 * constructor, while ids, expiry times and switches sit in the body; logging starts off, other
 * switches on.
 */
package com.sytenix.ticloudrtc.bean

/**
 * rtc sdk的引擎配置
 */
data class RtcSdkEngineConfig(
    // ip:port
    var rtcEndpoint: String = "",
    var enterpriseId: String,
    // 用户id
    var userId: String = "",
    //连接服务器token
    var accessToken: String,
) : BaseConfig() {

    /**
     * Every instance returns the same key, the simple class name; equals and copy ignore the body
     * fields.
     */
    override fun getConfigKey(): String = CONFIG_KEY

    /** 是否显示log */
    var isShowLog: Boolean = false

    /** 连接服务器token过期时间 **/
    var accessTokenExpireTime = 0

    /** 声网uid */
    var agoraUid: Int = 0

    /** rtm过期时间 */
    var rtmExpireTime = 0

    /**  声网AppId */
    var appId: String = ""

    /** 外显号码 */
    var callerNumber: String = ""

    /**
     * 去除业务私参的key
     * */
    var removeUserFieldSc: List<String> = emptyList()

    /** 是否允许上传log */
    var enableUploadLog = true

    /** 是否显示呼叫中通知栏 */
    var isShowCallingNotification = true

    /** 是否允许播放挂断音 */
    var isPlayHangupAudio = true

    companion object{
        private val CONFIG_KEY = RtcSdkEngineConfig::class.simpleName!!
    }

}
