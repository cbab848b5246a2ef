/*
 * Declares the contract the registry dispatches on: extraType keys a renderer, and extraClass is
 * the class extras JSON is parsed into. The create methods build holders for chat-record, forward
 * and chat-list settings, which the bind methods then fill, with or without a chat dependency.
 */
package chat.extra

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

import app.chat.holder.BaseMessageHolder
import app.chat.renderer.MessageBinder

interface ExtraRenderer<T : Text.MsgBodyBean.ExtrasBean> {
    val extraType: String
    val extraClass: Class<T>
    fun bindHolder(holder: BaseMessageHolder, msg: IMessage, isFromChat: Boolean, dependency: IMChatAdapterDependency?)
    fun bindHolderWithCallback(holder: BaseMessageHolder, msg: IMessage, binder: MessageBinder?)
    fun createChatRecordHolder(parent: ViewGroup, inflater: LayoutInflater?): BaseMessageHolder
    fun createForwardHolder(parent: ViewGroup, inflater: LayoutInflater?): BaseMessageHolder
    fun createCommonHolder(parent: ViewGroup, inflater: LayoutInflater, isOutgoing: Boolean): BaseMessageHolder
}
