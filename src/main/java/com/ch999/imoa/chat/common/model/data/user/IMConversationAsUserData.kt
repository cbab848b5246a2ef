/*
 * Wraps a conversation as a user entry whose id is the navigator's conversation kind rather than
 * the conversation's target id.
 */
package com.ch999.imoa.chat.common.model.data.user

import com.ch999.im.model.data.IMConversationData
import app.chat.di.ChatServiceLocator

class IMConversationAsUserData(
    val conversation: IMConversationData
) :
    SimpleIMUserData(
        ChatServiceLocator.navigator.getConversationKind(conversation).toString(),
        conversation.name,
        conversation.avatar
    )
