package com.ch999.imoa.chat.chat.view.helper.message

import androidx.lifecycle.lifecycleScope

import chat.extra.MessageListHost
import chat.message.ReadStateListener

import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.model.data.IMMessageReadStateData
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper

import app.chat.di.ChatServiceLocator

import kotlinx.coroutines.CoroutineScope

class ChatMessageSateHelper(
    paramProvider: ChatParamProvider
) : ChatBaseParamHelper(paramProvider), ReadStateListener {

    /**
     * Resolved on every call, so it follows the chat's current adapter and may be null.
     */
    override fun getAdapter(): MessageListHost? = chatAdapter

    /** The chat type: read states are asked for in multi-member groups only. */
    override fun getCount(): Int = chatType

    override fun getScope(): CoroutineScope = lifecycleScope

    /**
     * Null when the message database is missing or is not a GroupMessageDB; the safe cast never
     * throws.
     */
    override fun getGroupMessageDB(): GroupMessageDB? = messageDB as? GroupMessageDB

    override suspend fun getGroupMessageReadState(messages: List<IMessage>): Result<List<IMMessageReadStateData>> {
        return ChatServiceLocator.messageRepository.getGroupMessageReadState(messages)
    }

}
