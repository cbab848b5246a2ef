/*
 * Declares what a chat screen gets from its host: optional extra handlers for ordinary and
 * real-time messages, optional read-state and draft helpers, and one required message sender.
 */
package com.torvinor.bauhinia.activity

import chat.message.LabelProvider
import chat.message.MessageListener
import chat.message.ReadStateListener
import chat.message.RTMessageListener
import app.chat.message.ChatMessageSender

interface IMChatActivityDependency {
    val extraMessageHandler: MessageListener?

    val extraRTMessageHandler: RTMessageListener?

    val messageStateHelper: ReadStateListener?

    val messageDraftHelper: LabelProvider?

    /**
     * 消息发送器
     */
    val messageSender: ChatMessageSender
}
