/*
 * Binds an image-and-text row by passing its views to bindIconText, which other code can also call
 * with any text and image views. The text comes from a string resource when one is set, otherwise
 * from the item's text. The image comes from a resource, then from a URL, and is otherwise
 * cleared.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.MultiItemBindingAdapter
import app.binding8.LinearImageTextBinding
import app.image.ImageLoader
import app.recycler.item.ImageTextItem

class IconTextDelegate : MultiItemBindingAdapter<LinearImageTextBinding, ImageTextItem>(
    1048594) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LinearImageTextBinding {
        return LinearImageTextBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<ImageTextItem> = ImageTextItem::class.java

    override fun bindBinding(binding: LinearImageTextBinding, item: ImageTextItem) {
        bindIconText(item, binding.text, binding.image)
    }

    companion object {
        /**
         * 展示图片和文字
         */
        fun bindIconText(item: ImageTextItem?, textView: TextView?, imageView: ImageView?) {
            // A null view skips its half of the binding. A null item leaves the text null and
            // clears the image.
            if (textView != null) {
                // Zero means no resource, so a zero id or a null item falls back to item.text.
                val textResId = item?.textResId ?: 0
                textView.text = when (textResId != 0) {
                    true -> textView.context.getString(textResId)
                    false -> item?.text
                }
            }
            if (imageView != null) {
                val imageResId = item?.imageResId ?: 0
                // A resource id takes precedence over a URL. When neither is set the image view is
                // cleared.
                if (imageResId != 0) {
                    imageView.setImageResource(imageResId)
                } else {
                    val image = item?.image ?: ""
                    if (image.isNotEmpty()) {
                        ImageLoader.loadUrl(image, imageView)
                    } else {
                        imageView.setImageDrawable(null)
                    }
                }
            }
        }
    }
}
