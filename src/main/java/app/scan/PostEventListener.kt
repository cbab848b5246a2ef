/*
 * Receives a bus message together with the web bridge and may throw JSONException.
 */
package app.scan

import app.bus.Message2
import app.jsbridge.WebAppBridge

import org.json.JSONException

interface PostEventListener {
    @Throws(JSONException::class)
    fun onPostEvent(message: Message2?, webAppBridge: WebAppBridge?)
}
