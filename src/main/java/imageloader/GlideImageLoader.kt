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

/**
 * Builder calls below drop their return values and rely on configuring the builder in place, so
 * the unused-result lint check is silenced for the whole class.
 */
@SuppressLint("CheckResult")
class GlideImageLoader : ImageLoader {

    /**
     * Debug-overlay requests decode into a BitmapTarget and return early. Other requests apply
     * their options in the order below and start loading only when a target view is set.
     */
    override fun load(request: ImageLoadRequest) {
        val requestBuilder = buildRequest(request, request.requestManager)

        if (request.isDebugOverlay) {
            if (request.transformer != null) {
                requestBuilder!!.f(request.transformer)
            }
            applyDecorations(request, requestBuilder)

            // The cast relies on buildRequest having picked asBitmap for this request.
            @Suppress("UNCHECKED_CAST")
            val bitmapRequest = requestBuilder as RequestBuilder<Bitmap>
            // The bitmap target is sized from width and targetHeight, not rawWidth and rawHeight.
            bitmapRequest.into(BitmapTarget(request, request.width, request.targetHeight))
            return
        }

        if (requestBuilder == null) {
            return
        }

        if (request.shouldLoadFromNetwork) {
            requestBuilder.Y(request.sampleLimit)
        }

        // Any priority other than 1 takes the same branch as 2.
        when (request.priority) {
            1 -> requestBuilder.c()
            2 -> requestBuilder.i()
            else -> requestBuilder.i()
        }

        // A non-zero ratio wins, and fallbackUrl is used only when ratio is exactly 0.
        if (request.ratio != 0f) {
            requestBuilder.L0(request.ratio)
        } else if (request.fallbackUrl != null) {
            requestBuilder.M0(request.requestManager.u(request.fallbackUrl))
        }

        // Both raw dimensions must be non-zero. A zero in either leaves the size unset.
        if (request.rawWidth != 0 && request.rawHeight != 0) {
            requestBuilder.X(request.rawWidth, request.rawHeight)
        }

        if (request.transformer != null) {
            requestBuilder.f(request.transformer)
        }

        // This priority comes from retryCount, not from request.priority above.
        applyPriority(request, requestBuilder)
        if (request.limit > 0) {
            requestBuilder.h(request.limit)
        }

        // Without a target view the builder is configured but never started.
        val target = request.targetView
        if (target != null) {
            applyDecorations(request, requestBuilder)
            requestBuilder.into(target)
        }
    }

    override fun isUrlSupported(url: String): Boolean = false

    /**
     * context and memoryCategory must be non-null. The size is in megabytes: 250 MB gives
     * 262,144,000 bytes. 2048 or more overflows Int.
     */
    override fun init(context: Context?, diskCacheSizeMb: Int, memoryCategory: MemoryCategory?, isExternalCache: Boolean) {
        val glide = Glide.c(context!!)
        glide.setMemoryCategory(memoryCategory!!)
        val builder = GlideBuilder()
        if (isExternalCache) {
            builder.d(x7.g_2(context, diskCacheSizeMb * 1024 * 1024))
        } else {
            builder.d(x7.f_2(context, diskCacheSizeMb * 1024 * 1024))
        }
    }

    /**
     * The format is chosen as GIF first, then bitmap for debug overlay, else drawable. The source
     * is the first match of url, cacheKey, label parsed as a Uri, positive thumbnailSize,
     * cacheFile, groupKey and tag. If none match, url is resolved anyway.
     */
    fun buildRequest(request: ImageLoadRequest, requestManager: RequestManager): RequestBuilder<*>? {
        val requestBuilder = if (request.isGif) {
            requestManager.asGif()
        } else if (request.isDebugOverlay) {
            requestManager.asBitmap()
        } else {
            requestManager.asDrawable()
        }

        return when {
            !TextUtils.isEmpty(request.url) -> requestBuilder.H0(request.resolveUrl(request.url))
            !TextUtils.isEmpty(request.cacheKey) -> requestBuilder.H0(request.resolveUrl(request.cacheKey))
            !TextUtils.isEmpty(request.label) -> requestBuilder.load(Uri.parse(request.label))
            request.thumbnailSize > 0 -> requestBuilder.load(request.thumbnailSize)
            request.cacheFile != null -> requestBuilder.E0(request.cacheFile)
            !TextUtils.isEmpty(request.groupKey) -> requestBuilder.H0(request.groupKey)
            !TextUtils.isEmpty(request.tag) -> requestBuilder.H0(request.tag)
            else -> requestBuilder.H0(request.resolveUrl(request.url))
        }
    }

    /**
     * retryCount 1 to 4 maps LOW to IMMEDIATE. Every other value, including 0 and negatives, gets
     * IMMEDIATE.
     */
    fun applyPriority(request: ImageLoadRequest, requestBuilder: RequestBuilder<*>) {
        when (request.retryCount) {
            1 -> requestBuilder.priority(Priority.LOW)
            2 -> requestBuilder.priority(Priority.NORMAL)
            3 -> requestBuilder.priority(Priority.HIGH)
            4 -> requestBuilder.priority(Priority.IMMEDIATE)
            else -> requestBuilder.priority(Priority.IMMEDIATE)
        }
    }

    /**
     * Transformations are collected in the order of the checks below. The builder is dereferenced
     * only when at least one is added, so a null builder passes when no flag is set.
     */
    fun applyDecorations(request: ImageLoadRequest, requestBuilder: RequestBuilder<*>?) {
        val transformations = ArrayList<q7.g_2<Bitmap>>()

        if (request.isForceBitmap) {
            transformations.add(fc0.b_2(request.stepSize))
        }

        if (request.isGifAutoPlay) {
            transformations.add(gc0.a_2(request.aspect))
        }

        if (request.isPreload) {
            transformations.add(fc0.f_2())
        }

        if (request.isIgnoreCache) {
            transformations.add(fc0.c_2(request.maxSize))
        }

        if (request.isPinned) {
            transformations.add(
                gc0.h_2(
                    0.5f,
                    1.0f,
                    PointF(0.5f, 0.5f)
                )
            )
        }

        if (request.isGrayscale) {
            transformations.add(gc0.i_2())
        }

        if (request.isCenterInside) {
            transformations.add(gc0.f_2())
        }

        if (request.isKeepOriginal) {
            transformations.add(gc0.b_2(request.rotation))
        }

        if (request.isSkipMemory) {
            transformations.add(gc0.d_2())
        }

        if (request.isCircle) {
            transformations.add(gc0.e_2(request.blurRadius))
        }

        if (request.isCrossFade) {
            transformations.add(gc0.g_2())
        }

        if (request.isBlur) {
            transformations.add(
                gc0.j_2(
                    PointF(0.5f, 0.5f),
                    floatArrayOf(0f, 0f, 0f),
                    0f,
                    0.75f
                )
            )
        }

        // Only crop modes 1 to 3 add a transformation. Other values add nothing.
        when (request.cropMode) {
            1 -> transformations.add(
                fc0.g_2(
                    request.cropValue,
                    0,
                    fc0.g_2.b_2.ALL
                )
            )
            2 -> transformations.add(fc0.d_2())
            3 -> transformations.add(fc0.e_2())
            else -> Unit
        }

        if (transformations.isNotEmpty()) {
            val multi = t7.g_2(transformations)
            val options = i8.i_2.p0(multi)
            requestBuilder!!.a(options)
        }
    }

    /**
     * Target of fixed size width by height, used only by the debug-overlay path.
     */
    private class BitmapTarget(
        private val request: ImageLoadRequest,
        width: Int,
        height: Int
    ) : j8.c_2<Bitmap>(width, height) {

        override fun f(drawable: Drawable?) {
        }

        override fun c(resource: Bitmap, transition: k8.d_2<in Bitmap>?) {
            request.callback
        }
    }
}
