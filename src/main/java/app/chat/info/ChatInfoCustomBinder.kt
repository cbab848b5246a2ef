/*
 * Passes the bound list layout to the item's own lambda, so each item fills in the content while
 * the binder only sets the background.
 */
package app.chat.info

import app.binding2.ChatInfoListBinding

class ChatInfoCustomBinder :
    ChatInfoBaseBinder<ChatInfoListBinding, ChatInfoCustomItem>(
        ChatInfoCustomItem::class.java,
        ChatInfoListBinding::inflate
    ){
    override fun bindItem(binding: ChatInfoListBinding, item: ChatInfoCustomItem) {
        applyItemBackground(binding.root, item)
        item.binder.invoke(binding)
    }
}
