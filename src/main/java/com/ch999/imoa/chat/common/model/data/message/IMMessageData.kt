/*
 * Defines a serializable message snapshot holding sender, receiver, time, uuid, display content
 * and a mutable pending-text slot, and builds one from a stored IMessage. fromMessage always
 * returns a SimpleIMMessageData.
 */
package com.ch999.imoa.chat.common.model.data.message

import im.bridge.ImFacade
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBQuote
import java.io.Serializable

interface IMMessageData : Serializable {

    val sender: Long
    val receiver: Long
    val time: Long
    val uuid: String?
    val content: String?
    var waitSendingText: String?

    companion object {
        fun fromMessage(src: IMessage): IMMessageData {
            val sender = src.sender
            val receiver = src.receiver
            val time = src.timestamp
            val uuid = src.uuid
            val extra = ImFacade.parseExtras(src, EBQuote::class.java)
            // A quote's own text wins; otherwise fall back to the message summary
            val content = extra?.content ?: ImFacade.getMessageSummary(src)
            // waitSendingText starts null, and because it is a var, callers can fill it in later.
            return SimpleIMMessageData(sender, receiver, time, uuid, content, null)
        }
    }
}
