/*
 * Stores one chat user's profile as a Realm object keyed by uid. Its nullable private string
 * columns are exposed through non-null properties that read null as an empty string. The appid and
 * xtenant columns have no accessors here and travel only through getBean copies.
 */
package com.ch999.im.realm.`object`

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class IMUserInfo : RealmObject {
    @PrimaryKey
    var uid = 0L

    private var username: String? = ""

    private var nickname: String? = ""

    private var avatar: String? = ""

    private var appid: Int = 0

    private var xtenant: Int = 0

    /**
     * The username field is read and written only through this staff-id property.
     */
    var userStaffIdWithPrefix: String
        get() = this.username ?: ""
        set(value) {
            this.username = value
        }

    var userAvatar: String
        get() = this.avatar ?: ""
        set(value) {
            this.avatar = value
        }

    var nickName: String
        get() = this.nickname ?: ""
        set(value) {
            this.nickname = value
        }

    /**
     * Copies every column, including the private appid and xtenant, into a new instance made by
     * the no-argument constructor, so the copy belongs to no Realm.
     */
    fun getBean(): IMUserInfo {
        val bean = IMUserInfo()
        bean.uid = this.uid
        bean.username = this.username
        bean.nickname = this.nickname
        bean.avatar = this.avatar
        bean.appid = this.appid
        bean.xtenant = this.xtenant
        return bean
    }

    val displayName: String
        get() = nickName.ifEmpty { username ?: "" }

    fun toSimpleString(): String {
        return "IMUserInfo(uid=$uid, username=$username, nickname=$nickName, avatar=$userAvatar)"
    }

    constructor() : super() {
        this.username = ""
        this.nickname = ""
        this.avatar = ""
    }

}
