/*
 * Moves the conversation that a new message belongs to onto the top of the loader's list. It
 * resolves the peer id, finds or creates that conversation, and wraps it as a list item. It then
 * registers a user-info refresh that redraws the item, and hands the loader a rebuilt list with
 * the item first before firing its refresh callback.
 */
package com.ch999.imoa.chat.message.view.helper

import app.chat.ConversationUserInfoUpdater
import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import preference.PreferenceUtil
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.message.model.data.MessageConversationItemData
import im.bridge.ImFacade

internal class PeerMsgUpdate(
    private val message: IMessage,
    private val peerType: Int,
    private val loader: MessageConversationLoader,
) {

    suspend operator fun invoke() {
        val currentUid = PreferenceUtil.getLong("currentUid")
        // Incoming single-chat messages are keyed by the sender, everything else by the receiver
        val peerId = if (message.sender != currentUid && !ConversationTypes.isAnyGroup(peerType)) {
            message.sender
        } else {
            message.receiver
        }
        val data = ImFacade.findConversationByCid(peerId) ?: ImFacade.createNewSingleConversation(peerId, peerType)
        ErrorReporter.report("数据库加载为 $data")
        val item = MessageConversationItemData.fromConversation(data)
        ConversationUserInfoUpdater.ensureUserInfo(data) {
            // Matches by identity, so only this exact item object is redrawn.
            loader.notifyItemChanged { it === item }
        }
        // Edits a copy, so the loader's list is only swapped out whole through
        // replaceConversationList.
        val list = loader.conversationList.toMutableList()
        // Matches both cid and type, so a cid that is present only under another type counts as
        // absent and gets a new row.
        val pos = list.indexOfFirst { it.conversationData.cid == peerId && it.conversationData.type == peerType }
        if (pos == -1) {
            ErrorReporter.report("列表中没有该条会话，插至首位")
            list.add(0, item)
        } else if (pos >= 0) {
            ErrorReporter.report("列表中有该条会话，进行替换")
            // Removing before inserting keeps a single row for the conversation.
            list.removeAt(pos)
            list.add(0, item)
        }
        loader.replaceConversationList(list)
        loader.onGetConversationList()
    }
}
