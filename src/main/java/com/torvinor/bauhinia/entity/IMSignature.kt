/*
 * Carries the IM session signature: uid, app id, access token, tenant, profile fields, feature
 * switches, background and a connection host and port.
 */
package com.torvinor.bauhinia.entity

class IMSignature {

    var uid: Long = 0
    var appid: Int = 0

    /**
     * 消息签名相关,
     */
    var accessToken: String? = null
    var version: Int = 0
    var xtenant: Int = 0
    var nickname: String? = null
    var icon: String? = null
    var username: String? = null
    var avatar: String? = null
    var createSuperGroupEnabled: Boolean = false
    var peerEnable: Boolean = false

    var goBelieveHost: String? = null
    var goBelievePort: Int = 0
    var background: String? = null
    var groupId: Int = 0

    companion object {
        const val SIGNATURE_VERSION = 1
    }
}
