package message

import app.bus.MainThreadBus
import app.bus.Message2
import org.json.JSONObject

/**
 * Hands a push message on to the app: it goes out on the main-thread bus with the push type as
 * the code and the message json as the tag, for the screen that handles that type.
 */
class MessageHandler {

    fun handleMessage(json: com.alibaba.fastjson.JSONObject, type: Int) {
        dispatchMessage(JSONObject(json.toJSONString()), type)
    }

    fun dispatchMessage(json: JSONObject, type: Int) {
        val message = Message2()
        message.code = type
        message.tag = json.toString()
        MainThreadBus.getInstance().dispatch(message)
    }
}
