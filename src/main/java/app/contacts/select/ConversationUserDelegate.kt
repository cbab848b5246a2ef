/*
 * Registers IMConversationAsUserData items so conversations bind through the same contact row as
 * contacts.
 */
package app.contacts.select

import selection.ReasonDialog
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData

class ConversationUserDelegate(
    callback: ContactUserProvider,
    tracker: ReasonDialog?
) : BaseUserDelegate<IMConversationAsUserData>(IMConversationAsUserData::class.java, callback, tracker)
