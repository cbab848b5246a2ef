/*
 * Declares what the chat module needs from its host: a contact search service, suspending
 * contact-cache lookups for a user's data and mobile number, and click callbacks for conversation
 * menu items and messages.
 */
package app.chat.di

import app.binding2.SwipeMenuItemBinding
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import com.ch999.imoa.chat.message.model.data.MessageItemData
import com.ch999.imoa.chat.select.ContactSearchService

interface ChatDependency {

    val selector: ContactSearchService

    /** Null when the id is not in the contact cache. */
    suspend fun getUserDataFromContactCache(id: Int): IMUserData?

    suspend fun getUserMobileFromContactCache(fromUserId: Int): String?

    fun onConversationClicked(menuItem: SwipeMenuItemBinding, item: MessageConversationItemData)

    fun onMessageClicked(item: MessageItemData)

}
