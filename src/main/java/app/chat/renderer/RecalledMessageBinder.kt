/*
 * Declares how a recall tip holder is filled from a message, given an optional adapter dependency.
 */
package app.chat.renderer

import app.chat.holder.RecallTipHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage

interface RecalledMessageBinder {
    fun bindTextMessage(holder: RecallTipHolder, msg: IMessage, dependency: IMChatAdapterDependency?,)
}
