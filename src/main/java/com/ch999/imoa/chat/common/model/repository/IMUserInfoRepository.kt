package com.ch999.imoa.chat.common.model.repository

import com.ch999.im.realm.`object`.IMUserInfo

interface IMUserInfoRepository : IMBaseRepository {

    /**
     * 更新用户的头像
     * @param uid Long 用户的uid
     * @param profileImg String 用户的头像
     */
    suspend fun updateUserAvatar(uid: Long, profileImg: String?)

    /**
     * 从历史数据库中获取用户数据
     * @param uid Long? 用户id
     * @param userId String? 用户账号
     * @return IMUserInfo? 返回用户数据
     */
    suspend fun getUserInfoFromDatabase(uid: Long?, userId: String?): IMUserInfo?

    /**
     * 从内存缓存中获取数据
     * @param uid Long? 用户id
     * @param userId String? 用户账号
     * @return IMUserInfo? 返回用户数据
     */
    fun getUserInfoFromMemoryCache(uid: Long?, userId: String?): IMUserInfo?

    /**
     * 将最新的用户信息缓存到内存中
     * @param userInfo IMUserInfo 用户信息
     */
    fun cacheUserInfoToMemoryCache(userInfo: IMUserInfo)

    suspend fun getUserInfoByTargetName(name: String, cType: Int): Result<IMUserInfo>

    suspend fun getUserInfoByUserUid(uid: Long?, isSystem: Boolean? = null): Result<IMUserInfo>

}
