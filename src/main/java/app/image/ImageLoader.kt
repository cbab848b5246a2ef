/*
 * Loads images through Glide into ImageViews or custom targets, and rewrites URLs before loading.
 * init or initWithHosts must run before loadImage or loadWithCallback, because both read the
 * lateinit appContext. buildImageUrl uses the shared imageDomain and trustedHosts. It adds a .webp
 * suffix and an optional width query only to png/jpg/jpeg URLs that contain one of those hosts, do
 * not contain imageDomain and are not under "/FServer/". setImageDomain can change that state at
 * any time, and the change affects every later URL build.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.Glide
import imageloader.ImageLoaderConfig

/**
 * 基于 Glide 的统一图片加载入口。
 */
@SuppressLint("StaticFieldLeak")
object ImageLoader {

    /**
     * Reading this before initWithHosts throws UninitializedPropertyAccessException, which hits
     * loadImage, loadWithCallback and the fallback in resolveContext.
     */
    private lateinit var appContext: Context
    /**
     * Any URL containing this text is left unchanged by buildImageUrl, even if it also contains a
     * host from trustedHosts.
     */
    private var imageDomain = "main.example"
    /**
     * Matched as substrings anywhere in the URL, not compared to the parsed host.
     */
    private var trustedHosts = listOf("img2.images.example", "img.assets.example")
    /**
     * -1 means no placeholder, so placeholder() is skipped; no method here assigns it, so loadUrl
     * and loadImageSized load without one.
     */
    private var defaultPlaceholder = -1
    private const val WEBP_SUFFIX = ".webp"

    @JvmStatic
    fun init(context: Context, imgDomain: String? = null, testImgDomain: String? = null) {
        // Shadows the field. A null or empty testImgDomain passes null, so initWithHosts skips
        // setImageDomain and imgDomain is ignored as well.
        val trustedHosts = if (testImgDomain.isNullOrEmpty()) null
        else listOf(testImgDomain, "img.assets.example")
        initWithHosts(context, imgDomain, trustedHosts)
    }

    @JvmStatic
    fun initWithHosts(context: Context, imgDomain: String?, trustedHosts: List<String>?) {
        appContext = context
        // Glide setup is skipped when app.imageloader.ImageLoaderConfig already has an appContext, so repeated init
        // calls don't redo it.
        if (app.imageloader.ImageLoaderConfig.appContext == null) {
            ImageLoaderConfig.initGlide(context)
        }
        // Both values are required; if either is missing, the previous domain and hosts stay in
        // place.
        if (!imgDomain.isNullOrEmpty() && !trustedHosts.isNullOrEmpty()) {
            setImageDomain(imgDomain, trustedHosts)
        }
    }

    @JvmStatic
    fun setImageDomain(imgDomain: String, trustedHosts: List<String>?) {
        this.imageDomain = imgDomain
        // A null or empty list keeps the previous hosts, but the domain is still replaced.
        if (!trustedHosts.isNullOrEmpty()) {
            this.trustedHosts = trustedHosts
        }
    }

    fun getDefaultPlaceholder(): Int = defaultPlaceholder

    // ----- 带占位图的加载 -----
    @JvmStatic
    fun loadUrlWithPlaceholder(url: String?, view: ImageView?, placeholderId: Int) {
        loadImage(url, view, placeholderId, 0)
    }

    @JvmStatic
    fun loadUrl(url: String?, view: ImageView?) = loadUrlWithPlaceholder(url, view, defaultPlaceholder)

    @JvmStatic
    fun loadResource(resId: Int, view: ImageView?) {
        if (view == null) return
        Glide.with(resolveContext(view))
            .load(resId)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(view)
    }

    @JvmStatic
    fun loadUri(uri: Uri?, view: ImageView?) {
        if (uri == null || view == null) return
        Glide.with(resolveContext(view))
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(view)
    }

    @JvmStatic
    fun setBase64Image(view: ImageView?, base64Str: String?) {
        if (base64Str.isNullOrEmpty() || view == null) return
        // Base64.decode throws IllegalArgumentException on malformed input. If the bytes are not
        // an image, decodeByteArray returns null, which clears the view.
        val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
        view.setImageBitmap(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size))
    }

    @JvmStatic
    fun loadImageSized(url: String?, view: ImageView?, size: Int) {
        loadImage(url, view, defaultPlaceholder, size)
    }

    @JvmStatic
    fun normalizeUrl(url: String?): String = buildImageUrl(url, 0)

    /** 可信域名下的图片追加 webp 后缀，size > 0 时追加 width 参数 */
    @JvmStatic
    fun buildImageUrl(url: String?, size: Int = 0): String {
        if (url.isNullOrEmpty()) return ""
        var resultUrl = url
        // URLs that don't match are returned as given, with no suffix and no width.
        if (isTrustedUrl(url)) {
            resultUrl = if (isImageFile(url)) url + WEBP_SUFFIX
            else {
                // With a query string the extension sits in the path, so the suffix goes after it:
                // ".../b.jpg?x=1" becomes ".../b.jpg.webp?x=1".
                val path = Uri.parse(url).path
                if (!path.isNullOrEmpty()) url.replace(path, path + WEBP_SUFFIX) else url
            }
            // Checks the original url, so an existing width parameter is kept and no second one is
            // added.
            if (size > 0 && !url.contains("width=")) {
                resultUrl = if (resultUrl.contains("?")) {
                    val builder = StringBuilder()
                    // ".../b.png.webp?" gets "width=200"; ".../b.jpg.webp?x=1" gets "&width=200".
                    if (resultUrl.endsWith("?")) builder.append(resultUrl).append("width=")
                    else builder.append(resultUrl).append("&width=")
                    builder.append(size).toString()
                } else resultUrl + "?width=" + size
            }
        }
        return resultUrl ?: ""
    }

    @JvmStatic
    fun loadWithCallback(url: String?, placeholderId: Int, target: CustomTarget<Drawable>?) {
        if (target == null) return
        // Bound to the init context rather than an activity, so the request does not follow a
        // screen's lifecycle.
        val request = Glide.with(appContext)
            .load(buildImageUrl(url))
            .transition(DrawableTransitionOptions.withCrossFade())
        if (placeholderId != -1) request.placeholder(placeholderId)
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(target)
    }

    /** Without a placeholder and width it loads as loadUrl does. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, view: ImageView?, placeholderId: Int = defaultPlaceholder, widthPx: Int = 0) {
        if (view == null) return
        // Transition and cache settings come from ImageLoaderConfig's builder, not from this
        // object.
        val builder = ImageLoaderConfig.createConfigBuilder(appContext)
            .load(buildImageUrl(url, widthPx))
        if (placeholderId != -1) builder.placeholder(placeholderId)
        builder.into(view)
    }

    /**
     * Falls back to appContext only for a null view; every caller here has already returned on a
     * null view.
     */
    private fun resolveContext(view: ImageView?): Context =
        view?.context ?: appContext

    private fun isTrustedUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        var isTrusted = false
        for (host in trustedHosts) {
            if (url.contains(host)) {
                isTrusted = true
                break
            }
        }
        // imageDomain and "/FServer/" exclude a URL even when a host matched.
        if (!isTrusted || url.contains("/FServer/") || url.contains(imageDomain)) return false
        if (isImageFile(url)) return true
        try {
            val path = Uri.parse(url).path
            // Parsing the path lets "b.png?x=1" count as an image, even though the full URL
            // doesn't end in an extension.
            if (isImageFile(path)) return true
        } catch (e: Exception) {
            // A parse failure is printed and the URL is treated as not matching.
            e.printStackTrace()
        }
        return false
    }

    private fun isImageFile(url: String?): Boolean {
        if (url == null) return false
        // Case-insensitive. ".webp" is not listed, so a URL already ending in ".png.webp" is never
        // suffixed again.
        return url.endsWith(".png", true) || url.endsWith(".jpg", true) || url.endsWith(".jpeg", true)
    }
}
