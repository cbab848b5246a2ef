/*
 * Lets callers read and write conversations in the legacy Conversation shape whether storage sits
 * behind ImFacade or in ConversationDB. Facade records are converted with toLegacy and fromLegacy
 * at the boundary. Latest-message lookup does not use the switch and reads the peer or group
 * message store chosen by chat kind.
 */
package com.ch999.im.model.repository

import app.chat.common.isAnyGroupChat
import app.chat.common.isAnySingleChat
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.ch999.im.model.data.IMConversationData
import im.bridge.ImFacade

/**
 * Every call checks ImFacade.isActive first: when active, the facade holds the data, otherwise
 * the legacy ConversationDB does.
 */
object DefaultIMConversationCompatRepository : IMConversationCompatRepository {
    override fun loadAllConversationsCompat(): List<Conversation> {
        return if (ImFacade.isActive) {
            // Each facade record is mapped to a legacy Conversation, so both branches return the
            // same type.
            ImFacade.loadAllAvailableConversations().map(IMConversationData::toLegacy)
        } else {
            ConversationDB.getInstance().conversations
        }
    }

    override fun findConversationByCidCompat(cid: Long, type: Int): Conversation? {
        return if (ImFacade.isActive) {
            ImFacade.findConversationByCid(cid)?.toLegacy()
        } else {
            ConversationDB.getInstance().getConversation(cid, type)
        }
    }

    override fun insertConversationCompat(data: Conversation): Long {
        return if (ImFacade.isActive) {
            ImFacade.insertConversation(IMConversationData.fromLegacy(data))
        } else {
            ConversationDB.getInstance().addConversation(data)
            // The returned id is read back from the passed object after addConversation, not
            // returned by the call.
            data.rowid
        }
    }

    override fun updateConversationStateCompat(cid: Long, type: Int) {
        // When the facade is active this is a no-op.
        if (!ImFacade.isActive) {
            ConversationDB.getInstance().setState(cid, type)
        }
    }

    override fun updateConversationLastMessageTimeAndContent(conversation: Conversation?) {
        // Returns without writing for a null conversation or an active facade.
        if (conversation == null || ImFacade.isActive) {
            return
        }
        ConversationDB.getInstance().setLastMsgContentAndTime(conversation)
    }

    override fun getConversationLatestMessage(conversation: Conversation?): IMessage? {
        if (conversation == null) {
            return null
        }
        // Single-chat is tested before group chat. A conversation matching neither yields null,
        // and the isActive flag is not consulted here.
        return when {
            conversation.isAnySingleChat() -> PeerMessageDB.getInstance().getLastMessage(conversation.cid)
            conversation.isAnyGroupChat() -> GroupMessageDB.getInstance().getLastMessage(conversation.cid)
            else -> null
        }
    }

    override fun findOrCreateConversationCompat(cid: Long, type: Int): Conversation {
        return if (ImFacade.isActive) {
            ImFacade.findOrCreateConversation(cid, type).toLegacy()
        } else {
            // On a lookup miss, a new Conversation is built with the given type, cid and the
            // current time. It is inserted before being returned.
            ImFacade.findConversationByCidCompat(cid, type) ?: Conversation().apply {
                setNewConversationType(type)
                this.cid = cid
                lastMsgTime = IMTimeFormat.now()
                ImFacade.insertConversationCompat(this)
            }
        }
    }
}
