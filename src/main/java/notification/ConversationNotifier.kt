package notification

import app.bus.MainThreadBus
import app.bus.Message2

/**
 * Tells the open screens that a conversation changed locally, so the conversation list reloads
 * that one conversation (event 20006, payload the conversation id).
 */
class ConversationNotifier private constructor() {

    /** Posted on the main thread; a cid that is not a number reaches the list as null. */
    fun onConversationCleared(uid: String, cid: String) {
        MainThreadBus.getInstance().post(Message2(20006).apply {
            tag = uid
            payload = cid.toLongOrNull()
        })
    }

    companion object {
        private val instance = ConversationNotifier()

        @JvmStatic
        fun getInstance(): ConversationNotifier = instance
    }
}
