package imuser

import app.chat.di.ChatServiceLocator
import com.ch999.im.model.ImUserInfoBean
import im.bridge.ImFacade
import kotlinx.coroutines.runBlocking

/** The IM users the app already knows (the user cache of the IM module), read synchronously. */
object IMUserManager {

    /** The user with this IM uid from the memory cache, else from the user database; null when neither holds it. */
    fun getUserInfo(uid: Long): ImUserInfoBean? {
        val repository = ChatServiceLocator.userInfoRepository
        val info = repository.getUserInfoFromMemoryCache(uid, null)
            ?: runBlocking { repository.getUserInfoFromDatabase(uid, null) }
            ?: return null
        return ImUserInfoBean(info.uid, info.userStaffIdWithPrefix, info.nickName, info.userAvatar)
    }

    /** A staff id in the form conversations keep as their target ("1001" -> "n_staff_1001"). */
    fun formatTargetId(targetId: String?): String = ImFacade.ensureTargetNamePrefix(targetId, null)
}
