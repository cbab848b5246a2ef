/*
 * Binds a description-only row. The text goes through setTextOrHide, and the background and click
 * handling come from the shared base.
 */
package app.chat.info

import app.binding2.ChatInfoDescItemBinding
import com.ch999.imoa.chat.common.model.data.item.ChatInfoDescData
import app.util5.setTextOrHide

class ChatInfoDescBinder : ChatInfoBaseBinder<ChatInfoDescItemBinding, ChatInfoDescData>(ChatInfoDescData::class.java, ChatInfoDescItemBinding::inflate) {
    override fun bindItem(binding: ChatInfoDescItemBinding, item: ChatInfoDescData) {
        applyItemBackground(binding.root, item)
        bindClickListener(binding.root, item)
        binding.textView.setTextOrHide(item.desc)
    }
}
