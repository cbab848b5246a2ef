package jsbridge

import app.bus.MainThreadBus
import app.bus.Message2
import com.google.gson.Gson

object EventBridge {

    fun sendEvent(eventName: String?, eventData: Any?) {
        if (eventName.isNullOrEmpty()) return

        val message = Message2(40004)
        message.tag = eventName
        message.payload = toJsValue(eventData)

        MainThreadBus.getInstance().dispatch(message)
    }

    /**
     * Wraps the value in single quotes, escaped for a script string literal: null gives '', "abc"
     * gives 'abc', and other values give their Gson JSON inside quotes.
     */
    fun toJsValue(value: Any?): String {
        if (value == null) return "''"
        if (value is String) return "'${escapeJs(value)}'"

        // 使用 Gson 转换对象
        val gson = Gson()
        return "'${escapeJs(gson.toJson(value))}'"
    }

    private fun escapeJs(s: String): String =
        s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
}
