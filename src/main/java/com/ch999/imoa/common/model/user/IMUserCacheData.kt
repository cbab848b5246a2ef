/*
 * Room row for one cached IM user, keyed by a uid the caller supplies because auto-generation is
 * off; every column except uid and chatType may be null.
 */
package com.ch999.imoa.common.model.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = IMUserCacheData.DATABASE_NAME)
data class IMUserCacheData(
    @PrimaryKey(autoGenerate = false)
    val uid: Long,
    val userId: String?,
    /**用户名称*/
    val userName: String?,
    /**用户头像*/
    val avatar: String?,
    val chatType: Int,
    val other: String?
) {
    companion object {
        const val DATABASE_NAME = "im_user"
    }
}
