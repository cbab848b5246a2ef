/*
 * Implements ImageLoader with Glide by turning an ImageLoadRequest into a configured Glide
 * request. load first calls buildRequest to pick the output format and the source. With
 * debugOverlay set, it applies only the transformer and decorations and loads into a BitmapTarget.
 * Otherwise it adds a placeholder, scaling, thumbnail, size override, transformer, priority and
 * error resource, then loads into request.target. applyDecorations turns request flags into one
 * bitmap MultiTransformation, and init sets Glide's disk cache and memory category.
 */
package imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import app.imageloader.ImageLoadRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.CropCircleTransformation
import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation

@SuppressLint("CheckResult")
class GlideImageLoader : ImageLoader {

    override fun load(request: ImageLoadRequest) {
        @Suppress("UNCHECKED_CAST")
        val requestBuilder = buildRequest(request, request.getRequestManager()) as RequestBuilder<Any>?

        if (request.debugOverlay) {
            // The debug-overlay path skips the placeholder, scaling, thumbnail, override, priority
            // and error steps below.
            if (request.transformer != null) {
                requestBuilder!!.transform(request.transformer)
            }
            applyDecorations(request, requestBuilder)

            // buildRequest used asBitmap when debugOverlay is set, so this builder produces
            // Bitmaps.
            @Suppress("UNCHECKED_CAST")
            val bitmapRequest = requestBuilder as RequestBuilder<Bitmap>
            bitmapRequest.into(BitmapTarget(request, request.width, request.height))
            return
        }

        // On the normal path a null builder ends the load with nothing started.
        if (requestBuilder == null) {
            return
        }

        // The placeholder is set only when request.shouldLoadFromNetwork() returns true.
        if (request.shouldLoadFromNetwork()) {
            requestBuilder.placeholder(request.placeholderRes)
        }

        // request.priority picks the scaling: 1 gives centerCrop, while 2 and every other value
        // give fitCenter.
        when (request.priority) {
            1 -> requestBuilder.centerCrop()
            2 -> requestBuilder.fitCenter()
            else -> requestBuilder.fitCenter()
        }

        // A nonzero ratio is used as the thumbnail size multiplier; for example, 0.25f decodes a
        // preview at a quarter of the target size. fallbackUrl becomes the thumbnail request only
        // when ratio is 0.
        if (request.ratio != 0f) {
            requestBuilder.thumbnail(request.ratio)
        } else if (request.fallbackUrl != null) {
            @Suppress("UNCHECKED_CAST")
            requestBuilder.thumbnail(request.getRequestManager().load(request.fallbackUrl) as RequestBuilder<Any>)
        }

        // Both raw sizes must be nonzero; with rawWidth 300 and rawHeight 0 the size is left to
        // the target.
        if (request.rawWidth != 0 && request.rawHeight != 0) {
            requestBuilder.override(request.rawWidth, request.rawHeight)
        }

        if (request.transformer != null) {
            requestBuilder.transform(request.transformer)
        }

        // The Glide priority comes from request.retryCount.
        applyPriority(request, requestBuilder)
        // A positive limit is passed to error() as the resource shown when the load fails.
        if (request.limit > 0) {
            requestBuilder.error(request.limit)
        }

        // Without a target the builder is configured but into() is never called, so nothing loads.
        val target = request.target
        if (target != null) {
            applyDecorations(request, requestBuilder)
            requestBuilder.into(target)
        }
    }

    /**
     * Returns false for every url, including null.
     */
    override fun isUrlSupported(url: String?): Boolean = false

    override fun init(context: Context?, diskCacheSizeMb: Int, memoryCategory: MemoryCategory?, isExternalCache: Boolean) {
        val builder = GlideBuilder()
        if (isExternalCache) {
            // Megabytes are turned into bytes: 250 gives 250 * 1024 * 1024 = 262,144,000 bytes.
            // The external-preferred factory uses external cache storage when it is available.
            builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context!!, (diskCacheSizeMb * 1024 * 1024).toLong()))
        } else {
            builder.setDiskCache(InternalCacheDiskCacheFactory(context!!, (diskCacheSizeMb * 1024 * 1024).toLong()))
        }
        // Glide.get then returns the instance built from this builder, and memoryCategory must be
        // non-null for it.
        Glide.init(context, builder)
        val glide = Glide.get(context)
        glide.setMemoryCategory(memoryCategory!!)
    }

    /**
     * The format is chosen as bitmap for debug overlay first, then GIF, else drawable. The source
     * is the first match of url, cacheKey, label parsed as a Uri, positive thumbnailSize,
     * cacheFile, groupKey and tag. If none match, url is resolved anyway.
     */
    fun buildRequest(request: ImageLoadRequest, requestManager: RequestManager): RequestBuilder<*>? {
        val requestBuilder = if (request.debugOverlay) {
            requestManager.asBitmap()
        } else if (request.gif) {
            requestManager.asGif()
        } else {
            requestManager.asDrawable()
        }

        return when {
            // Only url and cacheKey pass through resolveUrl. label is parsed as a Uri, and
            // thumbnailSize goes to load(Int), which Glide treats as a resource id. Example: with
            // an empty url and cacheKey "a", the source is resolveUrl("a").
            !TextUtils.isEmpty(request.url) -> requestBuilder.load(request.resolveUrl(request.url))
            !TextUtils.isEmpty(request.cacheKey) -> requestBuilder.load(request.resolveUrl(request.cacheKey))
            !TextUtils.isEmpty(request.label) -> requestBuilder.load(Uri.parse(request.label))
            request.thumbnailSize > 0 -> requestBuilder.load(request.thumbnailSize)
            request.cacheFile != null -> requestBuilder.load(request.cacheFile)
            !TextUtils.isEmpty(request.groupKey) -> requestBuilder.load(request.groupKey)
            !TextUtils.isEmpty(request.tag) -> requestBuilder.load(request.tag)
            else -> requestBuilder.load(request.resolveUrl(request.url))
        }
    }

    fun applyPriority(request: ImageLoadRequest, requestBuilder: RequestBuilder<*>) {
        // retryCount 1 to 4 maps to LOW, NORMAL, HIGH and IMMEDIATE; 0, negative values and values
        // above 4 also get IMMEDIATE.
        when (request.retryCount) {
            1 -> requestBuilder.priority(Priority.LOW)
            2 -> requestBuilder.priority(Priority.NORMAL)
            3 -> requestBuilder.priority(Priority.HIGH)
            4 -> requestBuilder.priority(Priority.IMMEDIATE)
            else -> requestBuilder.priority(Priority.IMMEDIATE)
        }
    }

    fun applyDecorations(request: ImageLoadRequest, requestBuilder: RequestBuilder<*>?) {
        // Flagged filters are added in a fixed order, then at most one crop. MultiTransformation
        // runs them in list order, so forceBitmap with cropMode 2 blurs first and then crops to a
        // circle.
        val transformations = ArrayList<Transformation<Bitmap>>()

        if (request.forceBitmap) {
            transformations.add(BlurTransformation(request.stepSize))
        }

        if (request.gifAutoPlay) {
            transformations.add(BrightnessFilterTransformation(request.aspect))
        }

        if (request.preload) {
            transformations.add(GrayscaleTransformation())
        }

        if (request.ignoreCache) {
            transformations.add(ColorFilterTransformation(request.maxSize))
        }

        if (request.pinned) {
            transformations.add(
                SwirlFilterTransformation(
                    0.5f,
                    1.0f,
                    PointF(0.5f, 0.5f)
                )
            )
        }

        if (request.fadeIn) {
            transformations.add(ToonFilterTransformation())
        }

        if (request.centerInside) {
            transformations.add(PixelationFilterTransformation())
        }

        if (request.keepOriginal) {
            transformations.add(ContrastFilterTransformation(request.rotation))
        }

        if (request.skipMemory) {
            transformations.add(InvertFilterTransformation())
        }

        if (request.circle) {
            // blurRadius is truncated, so 3.9 becomes a Kuwahara radius of 3.
            transformations.add(KuwaharaFilterTransformation(request.blurRadius.toInt()))
        }

        if (request.crossFade) {
            transformations.add(SepiaFilterTransformation())
        }

        if (request.blur) {
            transformations.add(
                VignetteFilterTransformation(
                    PointF(0.5f, 0.5f),
                    floatArrayOf(0f, 0f, 0f),
                    0f,
                    0.75f
                )
            )
        }

        // cropMode 1 rounds all corners with radius cropValue and margin 0, 2 crops to a circle
        // and 3 to a square; any other value adds no crop.
        when (request.cropMode) {
            1 -> transformations.add(
                RoundedCornersTransformation(
                    request.cropValue,
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            2 -> transformations.add(CropCircleTransformation())
            3 -> transformations.add(CropSquareTransformation())
            else -> Unit
        }

        // With no flag set and cropMode outside 1 to 3 the builder is left untouched; otherwise
        // requestBuilder must be non-null.
        if (transformations.isNotEmpty()) {
            val multi = MultiTransformation(transformations)
            val options = RequestOptions.bitmapTransform(multi)
            requestBuilder!!.apply(options)
        }
    }

    /**
     * Bitmap target sized to request.width and request.height, used only on the debug-overlay
     * path.
     */
    private class BitmapTarget(
        private val request: ImageLoadRequest,
        width: Int,
        height: Int
    ) : CustomTarget<Bitmap>(width, height) {

        override fun onLoadCleared(drawable: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            request.callback
        }
    }
}
