/*
 * Default methods wrap the user cache dao, so an implementation only has to supply dao. Lookups
 * use the numeric id first and fall back to the user id string after its prefix is stripped.
 * Records are converted between IMUserInfo and IMUserCacheData by the navigator from
 * ChatServiceLocator.
 */
package com.ch999.imoa.common.model.repository

import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.common.model.user.IMUserCacheDao
import com.ch999.imoa.common.model.user.IMUserCacheData
import app.chat.di.ChatServiceLocator

interface IMUserCacheRepository {

    val dao: IMUserCacheDao

    // Looks up by numeric id first, falling back to the user id string.
    suspend fun find(
        id: Long?,
        userId: String? = null
    ): IMUserCacheData? {
        // An id of 0 is treated like null. For example, find(0, "abc") queries by the stripped
        // "abc".
        return if (id != null && id != 0L) {
            dao.find(id)
        } else if (userId?.isNotEmpty() == true) {
            dao.findByUserId(ChatServiceLocator.imageLoader.stripTargetNamePrefix(userId))
        } else {
            null
        }
    }

    suspend fun findAndMap(
        id: Long?,
        userId: String? = null
    ): IMUserInfo? {
        return find(id = id, userId = userId)?.run {
            ChatServiceLocator.navigator.toUserInfo(this)
        }
    }

    suspend fun insert(
        vararg datas: IMUserCacheData
    ) {
        dao.insert(*datas)
    }

    suspend fun insertFrom(info: IMUserInfo?) {
        // A null info is ignored without inserting anything.
        info ?: return
        insert(ChatServiceLocator.navigator.fromUserInfo(info))
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }
}
