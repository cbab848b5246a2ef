/*
 * Parses a JSON string and dispatches message jumps. Only type 0 is handled, forwarding targetId
 * to ImBridge.postNotice. Null, empty or unparsable input is ignored.
 */
package jsbridge

import im.bridge.ImBridge
import org.json.JSONObject

class MessageJumpBridge {

    /**
     * 消息跳转桥接方法
     *
     * @param params JSON 字符串，包含：
     *   - type: 跳转类型
     *   - targetId: 跳转目标ID
     */
    fun handleMessageJump(params: String?) {
        if (params.isNullOrEmpty()) return
        val json = try {
            JSONObject(params)
        } catch (e: Throwable) {
            // JSON解析失败，忽略
            return
        }
        // A missing type defaults to 0, so it still reaches postNotice.
        val type = json.optInt("type", 0)
        val targetId = json.optString("targetId")

        when (type) {
            0 -> {
                ImBridge.postNotice(targetId)
            }
        }
    }

    companion object
}
