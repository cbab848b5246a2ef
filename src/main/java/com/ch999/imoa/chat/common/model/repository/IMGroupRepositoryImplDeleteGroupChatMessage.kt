/*
 * Clears the conversation matched to a group's numeric id and returns the repository's boolean
 * result.
 */
package com.ch999.imoa.chat.common.model.repository

import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import app.chat.di.ChatServiceLocator
import im.bridge.ImFacade

internal suspend fun deleteGroupChatMessage(groupData: GroupDetailData): Boolean {
    val conversation = ImFacade.findConversationByCidCompat(groupData.groupIdLong, 4) ?: return false
    // A missing conversation gives false, while a failed clear throws through getOrThrow.
    return ChatServiceLocator.conversationRepository.clearConversation(conversation).getOrThrow()
}
