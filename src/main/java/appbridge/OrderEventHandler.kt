/*
 * Passes app foreground and background changes to FloatWindow. For type 14 push messages it hands
 * the orderId to EventTracker, and it ignores every other type.
 */
package appbridge

import app.ForegroundListener
import app.floatwindow.FloatWindow
import app.orderrecord.EventTracker
import org.json.JSONObject

/**
 * 事件处理器：
 * 推送 type=14 时将 orderId 交给 EventTracker
 */
class OrderEventHandler : ForegroundListener {
    override fun onEnterForeground() {
        FloatWindow.onEnterForeground()
    }

    override fun onEnterBackground() {
        FloatWindow.onEnterBackground()
    }

    override fun onPushMessage(json: JSONObject, type: Int) {
        if (type == 14) {
            // A missing orderId is still forwarded, as optString's default value rather than null.
            EventTracker.onOrderPush(json.optString("orderId"))
        }
    }

    companion object
}
