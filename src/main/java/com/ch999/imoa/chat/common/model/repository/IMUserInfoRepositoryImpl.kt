/*
 * Resolves an IMUserInfo for a uid or target name by trying an in-memory list first, then the
 * database cache repository, and only then a network call. Single chats use an HTTP request, and
 * group chats use the group repository's detail call. Database hits and successful single-chat
 * HTTP results are put into the memory list, and the HTTP results are also written to the
 * database. Group results are returned without being cached. The memory list is bounded: writes
 * are serialized under a lock and evict the oldest entry first, while reads scan it without
 * locking.
 */
package com.ch999.imoa.chat.common.model.repository

import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import com.ch999.im.realm.`object`.IMUserInfo
import http.HttpClient
import im.bridge.ImFacade
import java.util.concurrent.CopyOnWriteArrayList

class IMUserInfoRepositoryImpl(private val isDebug: Boolean = false, private val cacheSize: Int = DEFAULT_CACHE_SIZE) :
    IMUserInfoRepository {
    /**
     * Reads iterate a snapshot without locking, while every write goes through
     * cacheUserInfoToMemoryCache under a lock.
     */
    private val cachedUserList = CopyOnWriteArrayList<IMUserInfo>()

    private fun log(any: Any?) {
        if (!isDebug) return
        ErrorReporter.report(any)
    }

    private suspend fun getGroupChatUserInfo(uid: Long?): Result<IMUserInfo> {
        // A null id fails right away with IllegalArgumentException, before any repository call.
        if (uid == null) return Result.failure(IllegalArgumentException("groupId is null"))
        val result = ChatServiceLocator.groupRepository.getGroupDetailData(uid)
        if (result.isSuccess) {
            log("从接口加载了群信息")
        }
        result.exceptionOrNull()?.let {
            log("从接口加载群信息失败 $it")
        }
        if (result.isSuccess) {
            val groupInfo = result.getOrThrow()
            val userInfo = IMUserInfo()
            userInfo.uid = groupInfo.groupIdLong
            userInfo.userStaffIdWithPrefix = groupInfo.groupId
            userInfo.nickName = groupInfo.groupName.orEmpty()
            userInfo.userAvatar = groupInfo.groupAvatar.orEmpty()
            return Result.success(userInfo)
        }
        // This is reached only when the result is not a success, so the non-null assertion holds
        // and the original exception is passed on.
        return Result.failure(result.exceptionOrNull()!!)
    }

    private suspend fun getSingleChatUserInfo(uid: Long?, userName: String?): Result<IMUserInfo> {
        return HttpClient.getAs(IMUserInfo::class.java, "${getImApi()}/common/getUserInfo")
            .setQuery("uid", uid)
            .setQuery("userName", userName).executeAsync().onSuccess {
                log("从接口加载了用户信息 ${it.toSimpleString()}")
                cacheUserInfoToMemoryCache(it)
                ChatServiceLocator.userCacheRepository.insertFrom(it)
            }.onFailure {
                log("从接口加载用户信息失败 $it")
            }
    }

    /**
     * 多次尝试加载用户信息
     */
    private suspend fun getUserInfo(
        uid: Long?,
        userName: String?,
        isGroup: Boolean?
    ): Result<IMUserInfo> {
        // The stripped name is used only for the memory and database lookups; the HTTP request
        // still sends the original userName.
        val stripTargetNamePrefix =
            ChatServiceLocator.imageLoader.stripTargetNamePrefix(userName)

        /**
         * 优先从内存尝试加载
         */
        val cache = getUserInfoFromMemoryCache(uid, stripTargetNamePrefix)
        if (cache != null) {
            log("从内存缓存加载了用户信息 ${cache.toSimpleString()}")
            return Result.success(cache)
        }

        /**
         * 从数据库进行尝试加载
         */
        val inDatabase = getUserInfoFromDatabase(uid, stripTargetNamePrefix)
        if (inDatabase != null) {
            log("从数据库加载了用户信息 ${inDatabase.toSimpleString()}")
            cacheUserInfoToMemoryCache(inDatabase)
            return Result.success(inDatabase)
        }

        /**
         * 数据库没有再尝试进行接口查询
         */
        if (isGroup == false) {
            /**
             * 是个单聊
             */
            return getSingleChatUserInfo(uid, userName)
        } else if (isGroup == true) {
            /**
             * 是个群聊
             */
            return getGroupChatUserInfo(uid ?: stripTargetNamePrefix.toLongOrNull())
        } else {
            /**
             * 缓存里要么找到，要么不是群信息就是单聊信息
             */
            val singleResult = getSingleChatUserInfo(uid, userName)
            // When the chat type is unknown, the single-chat request is tried first, and the group
            // lookup with the uid runs only if it fails.
            if (singleResult.isSuccess) return singleResult
            log("尝试加载群信息")
            return getGroupChatUserInfo(uid)
        }
    }

    override suspend fun getUserInfoByUserUid(
        uid: Long?,
        isGroup: Boolean?
    ): Result<IMUserInfo> {
        // Looks up by uid only, so the memory and database lookups get a null name.
        return getUserInfo(uid, null, isGroup)
    }

    override suspend fun getUserInfoFromDatabase(uid: Long?, userId: String?): IMUserInfo? {
        return ChatServiceLocator.userCacheRepository.findAndMap(uid, userId)
    }

    override fun getUserInfoFromMemoryCache(uid: Long?, userId: String?): IMUserInfo? {
        // A non-zero uid decides the result on its own: if no entry has that uid, this returns
        // null without trying userId.
        uid?.takeIf { it != 0L }?.let { target ->
            return cachedUserList.firstOrNull { it.uid == target }
        }
        userId?.takeIf { it.isNotEmpty() }?.let { target ->
            return cachedUserList.firstOrNull {
                ImFacade.isSameTarget(it.userStaffIdWithPrefix, target)
            }
        }
        return null
    }

    override fun cacheUserInfoToMemoryCache(userInfo: IMUserInfo) {
        // Updates the list in place under a lock, so the same uid is never held twice and
        // the newest entry ends up last.
        synchronized(cachedUserList) {
            cachedUserList.removeAll { it.uid == userInfo.uid }
            // Any older entry with the same uid was just removed, so re-caching moves an entry to
            // the end. With the default size of 99, adding a new uid to a full list drops index 0
            // and leaves 99 entries.
            while (cachedUserList.size >= cacheSize) {
                cachedUserList.removeAt(0)
            }
            cachedUserList.add(userInfo)
        }
    }

    override suspend fun getUserInfoByTargetName(targetName: String, type: Int): Result<IMUserInfo> {
        // The prefix is added for the given type here, and getUserInfo strips it again for the
        // local lookups.
        val name = ChatServiceLocator.imageLoader.ensureTargetNamePrefix(targetName, type)
        val isGroup = ConversationTypes.isAnyGroup(type)
        return getUserInfo(null, name, isGroup)
    }

    override suspend fun updateUserAvatar(uid: Long, avatar: String?) {
        // If the database has no record for the uid, nothing is updated, not even the memory
        // cache.
        val cloned = ChatServiceLocator.userCacheRepository.findAndMap(uid) ?: run {
            return
        }
        cloned.userAvatar = avatar.orEmpty()
        cacheUserInfoToMemoryCache(cloned)
        // The changed copy is written to both the memory list and the database, so later lookups
        // see the new avatar.
        ChatServiceLocator.userCacheRepository.insertFrom(cloned)
    }

    companion object {
        const val DEFAULT_CACHE_SIZE = 99
    }
}
