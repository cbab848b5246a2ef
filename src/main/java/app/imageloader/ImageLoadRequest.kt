/*
 * Holds one image load request. Builder collects options, and into() sets the target view, builds
 * an ImageLoadRequest from the builder and hands it to the loader from
 * ImageLoaderConfig.getImageLoader(). Most fields are copied once at construction. Context,
 * targetWidth and targetHeight stay mutable so they can be filled in lazily from ImageLoaderConfig
 * and the measured view. Helpers resolve relative URLs against a base URL and choose a Glide
 * RequestManager. ImageLoaderConfig.init should run first, because the lazy fallbacks read its
 * context and screen size.
 */
package app.imageloader

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.animation.Animation
import android.widget.ImageView
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

class ImageLoadRequest(builder: Builder) {
    /**
     * Null here is replaced by ImageLoaderConfig.appContext on the first getContext() call.
     */
    private var context: Context? = builder.context
    val url: String? = builder.url
    val ratio: Float = builder.ratio
    val fallbackUrl: String? = builder.fallbackUrl
    val cacheKey: String? = builder.cacheKey
    val cacheFile: File? = builder.cacheFile
    val thumbnailSize: Int = builder.thumbnailSize
    val tag: String? = builder.tag
    val groupKey: String? = builder.groupKey
    val label: String? = builder.label
    val target: ImageView? = builder.target
    /**
     * Zero or below means unknown; the width getter resolves the value and caches it here.
     */
    private var targetWidth: Int = builder.targetWidth
    private var targetHeight: Int = builder.targetHeight
    val rawWidth: Int = builder.rawWidth
    val rawHeight: Int = builder.rawHeight
    val cropMode: Int = builder.cropMode
    // 仅裁剪模式 1 使用裁剪值
    var cropValue: Int = if (cropMode == 1) builder.cropValue else 0
        private set
    val priority: Int = builder.priority
    val transformer: Transformation<Bitmap>? = builder.transformer
    val errorRes: Int = builder.errorRes

    init {
        builder.cacheFactory
    }

    val animation: Animation? = builder.animation
    val retryCount: Int = builder.retryCount
    val blur: Boolean = builder.blur
    val crossFade: Boolean = builder.crossFade
    val blurRadius: Float = builder.blurRadius
    val circle: Boolean = builder.circle
    val skipMemory: Boolean = builder.skipMemory
    var rotation: Float = builder.rotation
        private set
    val keepOriginal: Boolean = builder.keepOriginal
    val centerInside: Boolean = builder.centerInside
    val fadeIn: Boolean = builder.fadeIn
    val pinned: Boolean = builder.pinned
    val preload: Boolean = builder.preload
    val gifAutoPlay: Boolean = builder.gifAutoPlay
    val aspect: Float = builder.aspect
    val maxSize: Int = builder.maxSize
    val forceBitmap: Boolean = builder.forceBitmap
    val ignoreCache: Boolean = builder.ignoreCache
    val placeholderRes: Int = builder.placeholderRes
    val debugOverlay: Boolean = builder.debugOverlay

    init {
        builder.callback
    }

    val gif: Boolean = builder.gif
    val stepSize: Int = builder.stepSize
    val limit: Int = builder.limit

    val callback: Callback?
        get() = null

    /**
     * The fallback is stored in the field, so later calls keep returning it even if appContext
     * changes. The result is null only when the builder had no context and ImageLoaderConfig has
     * none.
     */
    fun getContext(): Context? {
        if (context == null) {
            context = ImageLoaderConfig.appContext
        }
        return context
    }

    val width: Int
        get() {
            // Resolves only once, because a positive value is returned as is. Otherwise the
            // target's measured width is tried, which is 0 before layout, then an
            // orientation-dependent screen size from ImageLoaderConfig. For example, builder width
            // 0 and a view measured at 320 give 320, which later calls reuse.
            if (targetWidth <= 0) {
                if (target != null) {
                    targetWidth = target!!.measuredWidth
                }
                if (targetWidth <= 0) {
                    targetWidth = ImageLoaderConfig.getHeightForOrientation()
                }
            }
            return targetWidth
        }

    val height: Int
        get() {
            // Same order as width: the stored value, then the measured height, then a screen size
            // from ImageLoaderConfig, cached once positive.
            if (targetHeight <= 0) {
                if (target != null) {
                    targetHeight = target!!.measuredHeight
                }
                if (targetHeight <= 0) {
                    targetHeight = ImageLoaderConfig.getWidthForOrientation()
                }
            }
            return targetHeight
        }

    /**
     * True only when all four hold: a placeholder resource is set, there is no thumbnail size,
     * cacheKey is null or empty, and the loader does not report the URL as supported. A null
     * loader also counts as unsupported, since null != true.
     */
    fun shouldLoadFromNetwork(): Boolean {
        return placeholderRes > 0 && thumbnailSize <= 0 && TextUtils.isEmpty(
            cacheKey
        ) && ImageLoaderConfig.getImageLoader()?.isUrlSupported(url) != true
    }

    /**
     * Any exception from the loader is printed and swallowed, so into() does not throw from
     * loading. A null loader makes this a no-op.
     */
    private fun loadImage() {
        try {
            val loader = ImageLoaderConfig.getImageLoader()
            loader?.load(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resolveUrl(url: String?): String? {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // Both checks are needed because "https:" does not contain "http:". The match can be
        // anywhere in the string, not only at its start. No separator is inserted: base "base/"
        // with url "a.png" gives "base/a.png", but base "base" gives "basea.png".
        if (!url!!.contains("http:") && !url.contains("https:")) {
            val baseUrl: String? = ImageLoaderConfig.baseUrl
            if (!TextUtils.isEmpty(baseUrl)) {
                return baseUrl + url
            }
        }
        return url
    }

    /**
     * With a non-Activity context and a target that has a context, Glide.with(view) ties the load
     * to that view. Otherwise the request context is used, and the !! throws if neither the
     * builder nor ImageLoaderConfig supplied one.
     */
    fun getRequestManager(): RequestManager {
        if (getContext() !is Activity && target?.context != null) {
            return Glide.with(target)
        }
        return Glide.with(getContext()!!)
    }

    interface Callback

    /**
     * Every property has a private setter, so outside code changes state only through load,
     * placeholder and into. All other fields keep their defaults (0, false or null).
     */
    class Builder(val context: Context?) {
        var url: String? = null
            private set
        var ratio = 0f
            private set
        var fallbackUrl: String? = null
            private set
        var cacheKey: String? = null
            private set
        var cacheFile: File? = null
            private set
        var thumbnailSize = 0
            private set
        var tag: String? = null
            private set
        var groupKey: String? = null
            private set
        var label: String? = null
            private set
        var gif = false
            private set
        var target: ImageView? = null
            private set
        var debugOverlay = false
            private set
        var targetWidth = 0
            private set
        var targetHeight = 0
            private set
        var rawWidth = 0
            private set
        var rawHeight = 0
            private set
        var blur = false
            private set
        var crossFade = false
            private set
        var blurRadius = 0f
            private set
        var circle = false
            private set
        var skipMemory = false
            private set
        var rotation = 0f
            private set
        var keepOriginal = false
            private set
        var centerInside = false
            private set
        var fadeIn = false
            private set
        var pinned = false
            private set
        var preload = false
            private set
        var gifAutoPlay = false
            private set
        var aspect = 0f
            private set
        var forceBitmap = false
            private set
        var ignoreCache = false
            private set
        var stepSize = 0
            private set
        var placeholderRes = 0
            private set
        var limit = 0
            private set
        var cropMode = 0
            private set
        var cropValue = 0
            private set
        var transformer: Transformation<Bitmap>? = null
            private set
        var priority = 0
            private set
        var retryCount = 0
            private set
        var maxSize = 0
            private set
        var errorRes = 0
            private set
        var animation: Animation? = null
            private set

        val cacheFactory: DiskCache.Factory?
            get() = null

        val callback: Callback?
            get() = null

        fun load(url: String?): Builder {
            this.url = url
            // Any URL containing ".gif" anywhere, including its query, marks the request as a GIF.
            // This method only ever sets the flag to true.
            if (url != null && url.contains(".gif")) {
                gif = true
            }
            return this
        }

        fun placeholder(placeHolderResId: Int): Builder {
            this.placeholderRes = placeHolderResId
            return this
        }

        /**
         * Terminal step: it builds the request from the current builder state and starts loading
         * at once, returning nothing.
         */
        fun into(target: ImageView?) {
            this.target = target
            ImageLoadRequest(this).loadImage()
        }
    }
}
