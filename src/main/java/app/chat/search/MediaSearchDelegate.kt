/*
 * Binds an image or video message found by search into a thumbnail tile. Messages whose extra type
 * is "video" get a shaded cover with the duration, the poster as thumbnail and a video preview on
 * tap; every other message is treated as an image, showing its source and opening an image
 * preview. Extras are parsed with ImFacade and may be null, in which case the null values are
 * passed on to the renderer and the preview calls.
 */
package app.chat.search

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.binding2.ChatSearchMessageImageItemBinding
import app.chat.PreviewUtils
import app.chat.common.extraType
import app.chat.di.ChatServiceLocator
import app.multitype.ViewBindingItemProvider
import app.util5.dpToPxFloat
import app.util5.getDouble
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBVideo
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import im.bridge.ImFacade
import image2.ImageLoader

class MediaSearchDelegate : ViewBindingItemProvider<ChatSearchMessageImageItemBinding, SearchMessageResultItemData>(
    SearchMessageResultItemData::class.java, ChatSearchMessageImageItemBinding::inflate, 4
) {

    override fun bind(binding: ChatSearchMessageImageItemBinding, item: SearchMessageResultItemData) {

        ImageLoader.loadUrl(binding.image, "")

        val message = item.message

        val isVideo = message.extraType == "video"
        // Cover and duration are hidden for images, so a view last bound to a video shows neither.
        binding.viewCover.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.tvTime.visibility = if (isVideo) View.VISIBLE else View.GONE

        if (isVideo) {
            // The gradient is built only once per view and kept for later videos.
            if (binding.viewCover.background == null) {
                val shape = GradientDrawable()
                shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                shape.colors = intArrayOf(
                    Color.TRANSPARENT,
                    Color.parseColor("#80000000")
                )
                val radius = 4.dpToPxFloat()
                // Each corner takes an x and a y radius, so only the two bottom corners are
                // rounded, by 4dp.
                shape.cornerRadii = floatArrayOf(
                    0f, 0f, // Top Left
                    0f, 0f, // Top Right
                    radius, radius, // Bottom Right
                    radius, radius  // Bottom Left
                )
                binding.viewCover.background = shape
            }
            val video = ImFacade.parseExtras(message, EBVideo::class.java)
            ChatServiceLocator.messageRenderer.bindImage(video?.poster, binding.image)
            binding.tvTime.text = ChatServiceLocator.messageRenderer.formatDuration(video?.duration.getDouble())
            binding.root.setOnClickListener { PreviewUtils.previewVideo(video?.src, video?.poster) }
        } else {
            val image = ImFacade.parseExtras(message, EBImage::class.java)
            ChatServiceLocator.messageRenderer.bindImage(image?.src, binding.image)
            binding.root.setOnClickListener { PreviewUtils.previewImage(image?.src) }
        }

    }

}
