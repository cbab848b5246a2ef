package app.contacts.select

import app.selection.SelectionHost
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData

/**
 * Binds IMConversationAsUserData rows. The provider's toContactData does the mapping.
 */
class ConversationUserDelegate(
    callback: ContactUserProvider,
    tracker: SelectionHost?
) : BaseUserDelegate<IMConversationAsUserData>(IMConversationAsUserData::class.java, callback, tracker)
