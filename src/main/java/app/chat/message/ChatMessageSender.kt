package app.chat.message

import com.alibaba.fastjson.JSON
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.im.RTMessage

/**
 * Sends a chat's messages: real-time commands (read receipts) to the peer or the group, and the
 * bookkeeping after a message was saved and sent.
 */
interface ChatMessageSender : ChatMessageFactory {
    fun sendRTMessage(msg: RTMessage)

    fun onSaveAndSendMessage(message: IMessage?)

    /** Called once a message of this chat was saved and handed to the IM service. */
    fun sendMessage(message: IMessage) = onSaveAndSendMessage(message)

    fun buildCommandMap(cmd: String, args: String): MutableMap<String, Any> =
        mutableMapOf("cmd" to cmd, "args" to args)

    /** Read receipts: [buffer] holds the uuids read, each followed by a comma. */
    fun sendArgBuffer(buffer: StringBuilder) {
        if (buffer.isEmpty()) return
        sendRTMessage(RTMessage().apply {
            sender = selfUid
            receiver = targetUidOrGroupId
            content = JSON.toJSONString(buildCommandMap("read", buffer.substring(0, buffer.length - 1)))
        })
    }
}
