/*
 * Room entity for a logged-in user keyed by uuid, with the depart list stored as JSON through
 * DepartConverters. Both methods overwrite the same six fields on this instance from a source
 * object and then return this.
 */
package com.ch999.soldalin.base.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ch999.soldalin.base.bean.LoginBean

@Entity
data class User(
    @PrimaryKey
    var uuid: String
) {
    var token: String? = null
    var name: String? = null
    var level: String? = null
    var headerImg: String? = null
    var userId: String? = null
    @TypeConverters(DepartConverters::class)
    var depart: List<LoginBean.UserInfo.Depart>? = null

    fun getUser(user: LoginBean.UserInfo): User {
        this.apply {
            this.token = user.token
            this.name = user.name
            this.level = user.level
            this.headerImg = user.headerImg
            this.userId = user.userId
            this.depart = user.depart
        }
        return this
    }

    /**
     * uuid is not copied, so the receiver keeps its own primary key, and a following Room update
     * still targets the same row.
     */
    fun updateUser(user: User):User {
        this.apply {
            this.token = user.token
            this.name = user.name
            this.level = user.level
            this.headerImg = user.headerImg
            this.userId = user.userId
            this.depart = user.depart
        }
        return this
    }
}
