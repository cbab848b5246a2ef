/*
 * Parses the content of real-time messages as JSON and dispatches it by its "cmd" field to
 * handleCommand, which implementers supply. Empty content and messages without a command are
 * dropped.
 */
package app.chat

import app.chat.common.ErrorReporter
import chat.message.RTMessageListener
import com.torvinor.im.RTMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * 作用: 处理从 chat-sdk 过来的自定义消息
 * 类型: 工具
 */
interface RtMessageHandler : RTMessageListener {

    @Throws(JSONException::class)
    fun handleCommand(cmd: String, json: JSONObject, isGroup: Boolean)

    @Throws(JSONException::class)
    fun handleJsonMessage(json: JSONObject, isGroup: Boolean) {
        val cmd = json.optString("cmd")
        // A message with no usable cmd is ignored without being reported.
        if (!cmd.isNullOrEmpty()) {
            handleCommand(cmd, json, isGroup)
        }
    }

    override fun handleRTMessage(message: RTMessage, isGroup: Boolean) {

        val rawContent = message.content
        if (rawContent.isNullOrEmpty()) return
        try {
            val json = JSONObject(rawContent)
            handleJsonMessage(json, isGroup)
        } catch (t: Throwable) {
            ErrorReporter.report("$tag 处理 rt 消息失败 $t")
        }
    }
}
