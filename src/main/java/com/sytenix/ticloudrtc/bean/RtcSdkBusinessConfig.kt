/*
 * Holds the business settings of one call: the constructor takes the dialing inputs, while tokens,
 * expiry times, channel ids and caller details start empty or zero and are set afterwards.
 */
package com.sytenix.ticloudrtc.bean

/**
 * As a data class, equals, hashCode and copy use only the five constructor properties, so copy
 * resets every body field.
 */
data class RtcSdkBusinessConfig(
    var tel: String,
    var clid: String,
    var requestUniqueId: String? = null,
    var userField: String = "",
    var type: Int,
) : BaseConfig() {

    override fun getConfigKey(): String = CONFIG_KEY

    /**
     * 对话的凭证过期时间
     */
    var gatewayExpireTime = 0

    /**
     * Rtc呼叫过期时间
     */
    var rtcExpireTime = 0

    /**
     * channelId
     */
    var roomChannelId = ""

    /**
     * 频道token
     */
    var roomToken = ""

    /**
     * 加入频道的token
     */
    var gatewayRoomToken = ""

    var gatewayUid = ""

    /**
     * 正常转入被叫，对应被叫的rtcUid, 邀请转入被呼对应主叫rtcUid
     */
    var gatewayRtcUid = ""

    /**
     * (被叫)企业的全局外显
     */
    var hotline = ""

    /**
     * (被叫)被叫企业的全局外显
     */
    var callerNumber = ""

    var remoteInviteGetInfoRequestUniqueId = ""

    /**
     * (被呼)邀请企业ID(即主呼企业ID)
     */
    var remoteInviteEnterpriseId = ""

    /**
     * (被呼)邀请码(坐席id)
     */
    var remoteInviteCustomerNumber = ""

    /**
     * (被呼)邀请人(主呼号码)
     */
    var remoteInviteCallerNumber = ""

    var cno = ""

    /**
     * (主呼)区号
     */
    var obClidAreaCode = ""

    var obClidGroup = ""

    companion object{
        /**
         * Evaluated once; simpleName is non-null for this named class.
         */
        private val CONFIG_KEY = RtcSdkBusinessConfig::class.simpleName!!
    }
}
