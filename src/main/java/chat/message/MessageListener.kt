package chat.message

import app.chat.common.ErrorReporter
import app.chat.common.describeMessage
import com.torvinor.bauhinia.db.IMessage

/**
 * 消息监听接口
 *
 */
interface MessageListener {
    /**
     * Defaults to the implementing class's simple name, so each listener's reports carry its own
     * name.
     */
    val tag: String
        get() = this::class.java.simpleName
    val listenerTargetUid: Long?
    val listenerGroupId: Long?
    fun onPeerMessage(message: IMessage)
    fun onGroupMessage(message: IMessage, isWifiConnect: Boolean)

    // Forwards to onGroupMessage only when no group is set or the message belongs to the current group
    fun dispatchGroupMessage(message: IMessage?, isWifiConnect: Boolean) {
        if (message == null) return
        // A null group accepts every group; a mismatch is only reported, never delivered.
        val groupId = listenerGroupId
        if (groupId != null && groupId != message.receiver) {
            ErrorReporter.report(
                "$tag onGroupMessage, 但不是当前群 $groupId, receiver=${message.receiver}, ${message.describeMessage()}"
            )
            return
        }
        // Every delivered message is reported first, so the log shows exactly what reached
        // onGroupMessage.
        ErrorReporter.report("$tag onGroupMessage ${message.describeMessage()}")
        onGroupMessage(message, isWifiConnect)
    }

    // Forwards to onPeerMessage only when no target user is set or the message comes from the current user
    fun dispatchPeerMessage(message: IMessage?) {
        if (message == null) return
        // A null target accepts every sender; messages from other users are reported and
        // dropped.
        val targetUid = listenerTargetUid
        if (targetUid != null && targetUid != message.sender) {
            ErrorReporter.report(
                "$tag onPeerMessage, 但不是当前聊天用户 $targetUid, sender=${message.sender}, ${message.describeMessage()}"
            )
            return
        }
        ErrorReporter.report("$tag onPeerMessage ${message.describeMessage()}")
        onPeerMessage(message)
    }
}
