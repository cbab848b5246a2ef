package app.glide

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The request options the app's image loads share.
 */
object GlideRequestOptions {
    /** Caches the decoded resource on disk, so a reloaded image or animation is not fetched again. */
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
}
