/*
 * Defines user lookup for the IM module. The convenience methods route their arguments into
 * getUserInfo by uid or by username. A synchronous path reads the cache first, then falls back to
 * the database and caches that result. Implementations supply the fetch, cache and database
 * primitives.
 */
package com.ch999.soldalin.chat.common.model.repository

import com.ch999.im.model.user.IMUserData
import com.ch999.im.realm.`object`.IMUserInfo
import app.chat.common.ConversationTypes
import im.bridge.ImFacade

/**
 * 负责IM模块用户相关接口和方法
 */
interface IMUserRepository : IMBaseRepository {

    /**
     * 根据userId或者username获取用户信息
     * @param forceRefresh 是否强制刷新
     */
    suspend fun getUserInfo(
        userId: Long?,
        username: String?,
        forceRefresh: Boolean? = null
    ): Result<IMUserInfo>

    /**
     * 根据TargetName获取userInfo
     */
    suspend fun getUserInfoByTargetName(
        targetName: String,
        type: Int
    ): Result<IMUserInfo> {
        // Normalises the target name with a prefix that depends on type, so the lookup goes by
        // username.
        val userName = ImFacade.ensureTargetNamePrefix(targetName, type)
        // Group types force a refresh. Other types pass false, not null.
        val forceRefresh = ConversationTypes.isAnyGroup(type)
        return getUserInfo(null, userName, forceRefresh)
    }

    /**
     * 通过im user id获取user info
     */
    suspend fun getUserInfoByUserUid(
        imUserId: Long,
        forceRefresh: Boolean? = null
    ): Result<IMUserInfo> {
        // Uid-only lookup. A null forceRefresh leaves the choice to the getUserInfo
        // implementation.
        return getUserInfo(imUserId, null, forceRefresh)
    }

    /**
     * 从离线用户id信息接口读取用户信息
     */
    suspend fun getUserInfoFromOfflineContact(targetName: String): Result<IMUserData>

    /**
     * 从缓存获取用户信息，并获取不到会去数据库查询，再缓存
     */
    fun getUserInfoFromCacheOrDatabase(uid: Long?, userName: String?): IMUserInfo {
        //1.先从缓存中获取
        getUserInfoFromCache(uid, userName)?.apply {
            // A cache hit returns at once without touching the database.
            return this
        }
        //2.缓存中没有，从数据库中获取
        getUserInfoFromDatabase(uid, userName).apply {
            //3.缓存
            cacheUserInfo(this)
            // getUserInfoFromDatabase returns non-null, so every cache miss ends by caching the
            // database result and returning it.
            return this
        }
    }

    /**
     * 从缓存获取userinfo,根据uid或者userName
     */
    fun getUserInfoFromCache(uid: Long?, userName: String?): IMUserInfo?

    /**
     * 从数据库中获取userinfo,根据uid或者userName
     */
    fun getUserInfoFromDatabase(uid: Long?, userName: String?): IMUserInfo

    /**
     * 缓存User信息
     */
    fun cacheUserInfo(userInfo: IMUserInfo)

}
