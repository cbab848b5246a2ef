/*
 * Base for observers of peer and real-time messages, with static helpers: isCallMessage checks for
 * the video or audio chat message type, isCallInvite also searches the raw content, and
 * hangupReasons maps end reasons to display text.
 */
package chat.message2

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.im.PeerMessageObserver
import com.torvinor.im.RTMessageObserver

/**
 * 通话消息观察者，提供通话消息的判断和通话结束原因的文案
 */
abstract class CallMessageObserver : PeerMessageObserver, RTMessageObserver {

    companion object {
        @JvmField val hangupReasons = mapOf(
            "hangup" to "通话时长 ",
            "cancel" to "已取消",
            "reject" to "已拒绝",
            "busy" to "忙线未接听",
            "noresponse" to "对方无应答",
            "connectionFailure" to "连接失败"
        )

        fun isCallMessage(msg: IMessage): Boolean {
            val msgType = Text.getMsgType(msg)
            return "videoChat" == msgType || "audioChat" == msgType
        }

        fun isCallInvite(msg: IMessage): Boolean {
            if (isCallMessage(msg)) {
                return msg.content.raw.indexOf("call") != -1
                        || msg.content.raw.indexOf("视频聊天邀请") != -1
            }
            return false
        }
    }
}
