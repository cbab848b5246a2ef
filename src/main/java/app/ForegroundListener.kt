/*
 * Holds one shared listener that App notifies on foreground and background changes.
 */
package app

import org.json.JSONObject

interface ForegroundListener {
    fun onEnterBackground()
    fun onEnterForeground()
    fun onPushMessage(message: JSONObject, extra: Int)

    companion object {
        var listener: ForegroundListener? = null
    }
}
