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
     * Wraps the value in single quotes: null gives '', "abc" gives 'abc', and other values give
     * their Gson JSON inside quotes.
     */
    fun toJsValue(value: Any?): String {
        if (value == null) return "''"
        if (value is String) return "'$value'"

        // 使用 Gson 转换对象
        val gson = Gson()
        return "'${gson.toJson(value)}'"
    }
}
