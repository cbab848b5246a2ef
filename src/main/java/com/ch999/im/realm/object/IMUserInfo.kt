package com.ch999.im.realm.`object`

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm record keyed by uid. Its string fields start as "", and the getters turn a stored null
 * into "".
 */
open class IMUserInfo : RealmObject {
    @PrimaryKey
    private var uid = 0L

    private var username: String? = ""

    private var nickname: String? = ""

    private var avatar: String? = ""

    private var appid: Int = 0

    private var xtenant: Int = 0

    fun getUid(): Long {
        return this.uid
    }

    fun setUid(uid: Long) {
        this.uid = uid
    }

    /**
     * The username field is read and written only through these staff-id accessors.
     */
    fun getUserStaffIdWithPrefix(): String {
        return this.username ?: ""
    }

    fun setUserStaffIdWithPrefix(value: String?) {
        this.username = value
    }

    fun getUserAvatar(): String {
        return this.avatar ?: ""
    }

    fun setUserAvatar(value: String?) {
        this.avatar = value
    }

    fun getNickName(): String {
        return this.nickname ?: ""
    }

    fun setNickName(value: String?) {
        this.nickname = value
    }

    /**
     * Copies all six fields into a new constructor-made instance, so the copy is not managed by
     * any Realm.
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

    fun getDisplayName(): String {
        // Falls back to username when nickname is null or empty, e.g. nickname "" and username
        // "a1" gives "a1".
        return getNickName().ifEmpty { username ?: "" }
    }

    fun toSimpleString(): String {
        return "IMUserInfo(uid=${getUid()}, username=$username, nickname=${getNickName()}, avatar=${getUserAvatar()})"
    }

    constructor() : super() {
        this.username = ""
        this.nickname = ""
        this.avatar = ""
    }

}
