/*
 * Forwards Uri and URL image loads to app.image.ImageLoader with the view given first; a URL load
 * uses that loader's default placeholder unless one is passed.
 */
package image2

import android.net.Uri
import android.widget.ImageView

/**
 * 图片加载工具类，委托给 [app.image.ImageLoader]
 *
 */
object ImageLoader {

    fun loadUri(view: ImageView, uri: Uri) {
        app.image.ImageLoader.loadUri(uri, view)
    }

    fun loadUrl(view: ImageView, url: String, placeholder: Int = app.image.ImageLoader.getDefaultPlaceholder()) {
        app.image.ImageLoader.loadUrlWithPlaceholder(url, view, placeholder)
    }

}
