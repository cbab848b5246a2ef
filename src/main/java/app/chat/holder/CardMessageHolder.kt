/*
 * Binds the whole item view with ImChatItemNotificationBinding, so the layout must hold that
 * binding's views.
 */
package app.chat.holder

import android.view.View
import com.torvinor.imkit.databinding.ImChatItemNotificationBinding

class CardMessageHolder(itemView: View) : BaseMessageHolder(itemView){

    val binding = ImChatItemNotificationBinding.bind(itemView)
}
