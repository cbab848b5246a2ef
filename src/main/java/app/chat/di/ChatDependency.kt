package app.chat.di

import app.binding2.SwipeMenuItemBinding
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.select.ContactSearchService

/**
 * Host-side hooks the chat module calls; an instance must be assigned to
 * ChatServiceLocator.dependency before first use.
 */
interface ChatDependency {

    fun getSelector(): ContactSearchService

    suspend fun fetchUserInfo (uid: Int): IMUserData

    suspend fun fetchMessageText (id: Int): String

    fun onConversationClicked(holder: SwipeMenuItemBinding, item: MessageConversationItemData)

    fun onMessageClicked(message: MessageItemData)

}
