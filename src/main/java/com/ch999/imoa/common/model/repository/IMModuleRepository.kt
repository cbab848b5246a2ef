/*
 * Exposes the IM module's message, conversation, chat, user cache, user info and group
 * repositories through one interface. Callers can then depend on this type instead of on each
 * implementation.
 */
package com.ch999.imoa.common.model.repository

import com.ch999.imoa.chat.common.model.repository.IMChatRepository
import com.ch999.imoa.chat.common.model.repository.IMConversationRepository
import com.ch999.imoa.chat.common.model.repository.IMGroupRepository
import com.ch999.imoa.chat.common.model.repository.IMMessageRepository
import com.ch999.imoa.chat.common.model.repository.IMUserInfoRepository

interface IMModuleRepository {

    val messageRepository: IMMessageRepository

    val conversationRepository: IMConversationRepository

    val chatRepository: IMChatRepository

    val userCacheRepository: IMUserCacheRepository

    val userInfoRepository: IMUserInfoRepository

    val groupRepository: IMGroupRepository

}
