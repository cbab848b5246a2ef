package chat.message

import com.torvinor.im.RTMessage
import app.chat.common.ErrorReporter

/**
 * RT 消息监听接口
 *
 */
interface RTMessageListener {
    /**
     * Defaults to the implementing class's simple name for reports.
     */
    val tag: String
        get() = this::class.java.simpleName
    val listenerTargetUid: Long?
    val listenerGroupId: Long?
    fun handleRTMessage(message: RTMessage, isGroup: Boolean)

    // Forwards to handleRTMessage only when no target user is set or the message comes from the current user
    fun onRTMessage(message: RTMessage?) {
        if (message == null) return
        // A null targetUid accepts every sender; mismatches are reported and dropped.
        val targetUid = listenerTargetUid
        if (targetUid != null && targetUid != message.sender) {
            ErrorReporter.report(
                "$tag onRTMessage, 但不是当前聊天用户 $targetUid, sender=${message.sender}, ${message.content}"
            )
            return
        }
        ErrorReporter.report("$tag onRTMessage ${message.content}")
        // Peer messages pass isGroup false; group messages below pass true.
        handleRTMessage(message, false)
    }

    // Forwards to handleRTMessage only when no group is set or the message belongs to the current group
    fun onGroupRTMessage(message: RTMessage?) {
        if (message == null) return
        // A null groupId accepts every group.
        val groupId = listenerGroupId
        if (groupId != null && groupId != message.receiver) {
            ErrorReporter.report(
                "$tag onGroupRTMessage, 但不是当前群 $groupId, receiver=${message.receiver}, ${message.content}"
            )
            return
        }
        ErrorReporter.report("$tag onGroupRTMessage ${message.content}")
        handleRTMessage(message, true)
    }
}
