/*
 * Binds action rows with a segmented background, click forwarding, a title, an optional
 * description and an arrow; subclasses extend bindItem by calling super first.
 */
package app.chat.info

import androidx.core.view.isVisible
import app.binding2.ChatInfoActionItemBinding
import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionData
import app.util5.setTextOrHide

open class ChatInfoActionBaseBinder<T : ChatInfoActionData>(
    itemDataClass: Class<T>
) : ChatInfoBaseBinder<ChatInfoActionItemBinding, T>(itemDataClass, ChatInfoActionItemBinding::inflate) {
    override fun bindItem(binding: ChatInfoActionItemBinding, item: T) {
        applyItemBackground(binding.root, item)
        bindClickListener(binding.root, item)
        binding.timeText.text = item.title
        binding.tvDesc.setTextOrHide(item.desc)
        // The description colour is applied only while setTextOrHide has left the view showing.
        if (binding.tvDesc.isVisible) {
            binding.tvDesc.setTextColor(item.descColor)
        }
        binding.ivArrow.isVisible = item.showArrow
    }
}
