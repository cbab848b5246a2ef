/*
 * Looks up IM user info in tiers: a bounded in-memory list first, then the database on the IO
 * dispatcher, then a remote request. Which remote request is used depends on isGroup. Users found
 * in the database or fetched remotely are added to the in-memory list. The list is a
 * CopyOnWriteArrayList, so reads need no lock, while edits are made under its own monitor.
 * Failures come back wrapped in Result rather than thrown.
 */
package com.ch999.soldalin.chat.common.model.repository

import com.ch999.im.model.user.IMUserData
import com.ch999.im.realm.`object`.IMUserInfo
import j8.b_2
import k8.e_2
import k8.l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import we.a_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * im 用户信息仓库实现
 */
class IMUserRepositoryImpl(
    /**
     * 是否输出调试日志
     */
    private val isDebug: Boolean = false,
    /**
     * 缓存列表大小
     */
    private val cacheSize: Int = DEFAULT_CACHE_SIZE,
) : IMUserRepository {
    /**
     * Holds the oldest entry at index 0. Lookups match by uid, or by username when the uid is null
     * or zero.
     */
    private val cachedUserList = CopyOnWriteArrayList<IMUserInfo>()

    private fun log(any: Any) {
        if (isDebug) {
            e_2.a(any)
        }
    }

    override suspend fun getUserInfoFromOfflineContact(userName: String?): Result<IMUserData> {
        return Result.failure(RuntimeException())
    }

    override suspend fun getUserInfo(uid: Long?, userName: String?, isGroup: Boolean?): Result<IMUserInfo> {
        // 先从缓存拿
        val cachedUserInfo = getUserInfoFromCache(uid, userName)
        // A cache hit returns at once, without switching to the IO dispatcher.
        if (cachedUserInfo != null) {
            log("从缓存加载了用户信息 ${l_2.b(cachedUserInfo)}")
            return Result.success(cachedUserInfo)
        }
        // 协程切
        return withContext(Dispatchers.IO) {
            // 再找数据库
            getUserInfoFromDatabase(uid, userName)?.let {
                log("从数据库加载了用户信息 ${l_2.b(it)}")
                cacheUserInfo(it)
                return@withContext Result.success(it)
            }
            // 实在没找到，就从接口拿
            if (isGroup == false) {
                // 指定了单聊，就从单聊加载
                return@withContext getSingleChatUserInfo(uid, userName)
            }
            if (isGroup == true) {
                // 指定了群聊，就从群聊加载
                return@withContext getGroupChatUserInfo(uid)
            }
            // When isGroup is null, the single-chat request is tried first, and the group lookup
            // runs only if that request fails.
            getSingleChatUserInfo(uid, userName).let { result ->
                // 没指定，就先尝试加载单聊，加载不到，直接加载群聊
                if (result.isSuccess) {
                    return@withContext result
                }
                log("尝试加载群信息")
                return@withContext getGroupChatUserInfo(uid)
            }
        }
    }

    /**
     * 从远程接口加载用户信息
     */
    private suspend fun getUserInfoFromNet(uid: Long?, userName: String?): Result<IMUserInfo> {
        return a_2.b(IMUserInfo::class.java, "${getImApi()}/common/getUserInfo")
            .s("uid", uid)
            .s("userName", userName)
            .b()
    }

    /**
     * 从远程接口加载单聊用户信息
     */
    private suspend fun getSingleChatUserInfo(uid: Long?, userName: String?): Result<IMUserInfo> {
        // On success the user is cached in memory and then passed to b_2.b().d on the IO
        // dispatcher; on failure it is only logged.
        return getUserInfoFromNet(uid, userName).onSuccess {
            log("从接口加载了用户信息 ${l_2.b(it)}")
            cacheUserInfo(it)
            withContext(Dispatchers.IO) {
                b_2.b().d(it)
            }
        }.onFailure {
            log("从接口加载用户信息失败 $it")
        }
    }

    /**
     * 从远程接口加载群聊用户信息
     * 接口暂未提供相关接口，默认返回错误
     */
    private suspend fun getGroupChatUserInfo(uid: Long?): Result<IMUserInfo> {
        // 是否异步或做一些验证
        if (uid == null) {
            return Result.failure(IllegalArgumentException("groupId is null"))
        }
        return Result.failure(NotImplementedError())
    }

    override fun getUserInfoFromCache(uid: Long?, userName: String?): IMUserInfo? {
        // A null uid becomes 0, and 0 means no uid. For example, uid=null with userName="a"
        // searches by username, and if both are missing the result is null.
        val realUid = uid ?: 0L
        if (realUid != 0L) {
            return cachedUserList.find {
                it.uid == realUid
            }
        }
        if (!userName.isNullOrEmpty()) {
            return cachedUserList.find { it.username == userName }
        }
        return null
    }

    override fun getUserInfoFromDatabase(uid: Long?, userName: String?): IMUserInfo? {
        // A null uid is passed as 0, so the lookup relies on userName.
        return b_2.b().c(uid ?: 0L, userName)?.bean
    }

    override fun cacheUserInfo(userInfo: IMUserInfo?) {
        if (userInfo == null) return
        // Edits the shared list in place while holding its lock, so writers do not interleave.
        synchronized(cachedUserList) {
            val mutableList = cachedUserList
            // Removing any entry with the same uid keeps one entry per uid and moves a refreshed
            // user to the newest end.
            mutableList.removeAll { it.uid == userInfo.uid }
            // Trims from the front until there is room. With the default of 99, adding a 100th
            // distinct user evicts the oldest one, so the size stays at 99.
            while (mutableList.size >= cacheSize) {
                mutableList.removeAt(0)
            }
            mutableList.add(userInfo)
        }
    }

    companion object {
        /**
         * 缓存个数
         */
        const val DEFAULT_CACHE_SIZE = 99
    }
}
