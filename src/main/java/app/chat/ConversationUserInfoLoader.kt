package app.chat

import com.ch999.im.model.data.IMConversationData

interface ConversationUserInfoLoader {
    /**
     * Suspends while loading. The optional onLoaded is also a suspend callback.
     */
    suspend fun ensureConversationUserInfo(conversation: IMConversationData, onLoaded: (suspend () -> Unit)? = null)
}
