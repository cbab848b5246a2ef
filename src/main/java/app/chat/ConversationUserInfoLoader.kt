package app.chat

import com.ch999.im.model.data.IMConversationData

interface ConversationUserInfoLoader {
    /**
     * Suspends while loading. The optional callback is also a suspend callback.
     */
    suspend fun ensureUserInfo(conversation: IMConversationData?, callback: (suspend () -> Unit)? = null)
}
