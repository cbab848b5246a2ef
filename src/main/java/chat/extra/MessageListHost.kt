/*
 * Exposes a mutable message list and per-position change notification.
 */
package chat.extra

import com.torvinor.bauhinia.db.IMessage

interface MessageListHost {
    val data : MutableList<IMessage>
    fun notifyItemChanged(position : Int)
}
