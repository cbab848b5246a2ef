/*
 * Sets out what the host app must supply to the chat module: its storage listener, extra
 * renderers, logging, image loading and JSON tools. ImFacade forwards its own ImDependency members
 * to an implementation of this.
 */
package im.bridge

import app.chat.renderer.ImageBinder
import chat.extra.ExtraRenderer
import chat.message.RTMessageListener
import com.torvinor.bauhinia.db.IMessage
import com.google.gson.Gson

interface ImDependency : ImageBinder {
    val storage: RTMessageListener?
    val registryItems: List<ExtraRenderer<*>>?
    fun logEvent(event: String?)
    fun getMessageText(msg: IMessage?): String?
    val isDebug: Boolean
    val contentWidth: Int?
    val gson: Gson?
    val isActive: Boolean
}
