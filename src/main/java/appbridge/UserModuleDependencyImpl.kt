/*
 * Handles user-module hooks. Clearing the cache resets ContactCacheConfig and EventTracker, and an
 * avatar change is written to the chat user info repository under the stored current uid.
 */
package appbridge

import app.chat.di.ChatServiceLocator
import app.orderrecord.EventTracker
import app.res2.UserModuleDependency
import app.contacts.config.ContactCacheConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preference.PreferenceUtil

/**
 * UserModuleDependency 实现。
 */
class UserModuleDependencyImpl : UserModuleDependency {

    override fun clearCache() {
        ContactCacheConfig.clear()
        ContactCacheConfig.logMessage("清除缓存时")
        EventTracker.clear()
    }

    override fun updateUserAvatar(avatar: String) {
        val uid = PreferenceUtil.getLong("currentUid")
        // When the stored uid is 0, the repository is never called.
        if (uid == 0L) return
        // The write runs in a new scope on the IO dispatcher, so this method returns before the
        // repository update finishes.
        CoroutineScope(Dispatchers.IO).launch {
            ChatServiceLocator.userInfoRepository.updateUserAvatar(uid, avatar)
        }
    }
}
