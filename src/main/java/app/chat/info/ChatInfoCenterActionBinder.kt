/*
 * Binds a row that shows only a title, with the shared background and click handling.
 */
package app.chat.info

import app.binding2.ChatInfoCenterActionItemBinding
import com.ch999.imoa.chat.common.model.data.item.ChatInfoCenterActionData

class ChatInfoCenterActionBinder :
    ChatInfoBaseBinder<ChatInfoCenterActionItemBinding, ChatInfoCenterActionData>(
        ChatInfoCenterActionData::class.java,
        ChatInfoCenterActionItemBinding::inflate
    ) {
    override fun bindItem(binding: ChatInfoCenterActionItemBinding, item: ChatInfoCenterActionData) {
        applyItemBackground(binding.root, item)
        bindClickListener(binding.root, item)
        // Unlike the setTextOrHide rows, this view stays visible even when the title is empty.
        binding.textView.text = item.title
    }
}
