/*
 * Declares loading an optional image URL into an ImageView, with an optional placeholder resource.
 */
package app.chat.renderer

import android.widget.ImageView

interface ImageBinder {
    fun bindImageView(
        imageView: ImageView,
        url: String?,
        placeholder: Int? = null,
    )
}
