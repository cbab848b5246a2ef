/*
 * Holds one logged-in user's session. fill copies the login fields in and returns this instance.
 * Equality, hash code and string form use only uuid, so two sessions with the same uuid are equal
 * whatever their other fields hold.
 */
package app.database.dao

import com.ch999.soldalin.base.bean.LoginBean

/**
 * 用户登录信息
 */
class UserSession(val uuid: String) {
    var token: String? = null // token
    var name: String? = null // 姓名
    var level: String? = null // 级别
    var headerImg: String? = null // 头像
    var userId: String? = null
    var depart: MutableList<LoginBean.UserInfo.Depart>? = null // 部门

    fun fill(
        user: LoginBean.UserInfo
    ): UserSession {
        this.token = user.token
        this.name = user.name
        this.level = user.level
        this.headerImg = user.headerImg
        this.userId = user.userId
        // A new mutable list is built here, so adding or removing items does not change the login
        // bean's list.
        this.depart = user.depart?.toMutableList()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSession) return false
        return this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "User(uuid=$uuid)"
    }
}
