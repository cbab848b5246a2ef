/*
 * Extends the action row with a leading icon, loaded from a resource or a URL after the base row
 * is bound.
 */
package app.chat.info

import androidx.core.view.isVisible
import app.binding2.ChatInfoActionItemBinding
import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionWithImageData
import image2.ImageLoader

class ChatInfoActionWithImageBinder : ChatInfoActionBaseBinder<ChatInfoActionWithImageData>(ChatInfoActionWithImageData::class.java) {
    override fun bindItem(binding: ChatInfoActionItemBinding, item: ChatInfoActionWithImageData) {
        super.bindItem(binding, item)
        // The icon shows when either source exists; for example, imageResId 0 with an empty
        // imageUrl hides it and skips all sizing and loading.
        binding.ivIcon.isVisible = item.imageResId != 0 || (!item.imageUrl.isNullOrEmpty())
        if (binding.ivIcon.isVisible) {
            // imageSize is applied to both sides as given, and the params are assigned back so the
            // view lays out again.
            binding.ivIcon.layoutParams?.apply {
                this.width = item.imageSize
                this.height = item.imageSize
                binding.ivIcon.layoutParams = this
            }
            binding.ivIcon.radius = item.imageRadius
            // A nonzero resource wins over a URL when both are set, and the placeholder is passed
            // only when it is nonzero.
            if (item.imageResId != 0) {
                binding.ivIcon.setImageResource(item.imageResId)
            } else if (!item.imageUrl.isNullOrEmpty()) {
                if (item.imagePlaceholder != 0) {
                    ImageLoader.loadUrl(
                        binding.ivIcon, item.imageUrl, item.imagePlaceholder
                    )
                } else {
                    ImageLoader.loadUrl(binding.ivIcon, item.imageUrl)
                }
            }
        }
    }
}
