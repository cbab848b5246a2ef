/*
 * Declares the single step that fills a message row holder from a stored message.
 */
package app.chat.renderer

import app.chat.holder.BaseMessageHolder
import com.torvinor.bauhinia.db.IMessage

interface MessageBinder {
    fun bindMessage(holder: BaseMessageHolder, msg: IMessage)
}
