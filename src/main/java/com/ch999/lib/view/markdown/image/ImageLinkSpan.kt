/*
 * A Markwon link span whose click skips LinkSpan's own handling. It calls the resolver's
 * onImageLinkClick with the widget, the link and this span.
 */
package com.ch999.lib.view.markdown.image

import android.view.View
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LinkSpan
import markdown.image.ImageLinkResolver

class ImageLinkSpan(
    theme: MarkwonTheme,
    private val imageLink: String,
    private val imageLinkResolver: ImageLinkResolver) : LinkSpan(theme, imageLink, imageLinkResolver) {

    override fun onClick(widget: View) {
        imageLinkResolver.onImageLinkClick(widget, link, this@ImageLinkSpan)
    }
}
