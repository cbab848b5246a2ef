/*
 * Declares how a card holder's notification row is filled from a message, given the isCS flag and
 * an optional adapter dependency that may be null.
 */
package app.chat.renderer

import app.chat.holder.CardMessageHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage

interface NotificationMessageBinder {
    fun bindNotificationMessage(
        holder: CardMessageHolder,
        msg: IMessage,
        isCS: Boolean,
        dependency: IMChatAdapterDependency?,
    )
}
