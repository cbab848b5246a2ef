/*
 * Process-wide settings for image loading. init stores the application context, reads the screen
 * size once and initializes the shared loader, which getImageLoader creates on first use as a
 * GlideImageLoader. The orientation helpers need init to have run, because they dereference
 * appContext with !!.
 */
package app.imageloader

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import com.bumptech.glide.MemoryCategory
import imageloader.GlideImageLoader
import imageloader.ImageLoader

@SuppressLint("StaticFieldLeak")
object ImageLoaderConfig {
    var baseUrl: String? = null
    var appContext: Context? = null
        private set
    private var screenWidth = 0
    private var screenHeight = 0
    private var imageLoader: ImageLoader? = null

    /**
     * The screen size is stored only at init, so the current orientation picks which side to
     * return: the larger in portrait, the smaller in landscape, otherwise screenHeight. For
     * example, with 1080x1920 stored, portrait gives 1920 and landscape gives 1080.
     */
    fun getWidthForOrientation(): Int {
        return when (appContext!!.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> if (screenHeight > screenWidth) screenHeight else screenWidth
            Configuration.ORIENTATION_LANDSCAPE -> if (screenHeight < screenWidth) screenHeight else screenWidth
            else -> screenHeight
        }
    }

    /**
     * Mirrors the width helper: the smaller side in portrait, the larger in landscape, otherwise
     * screenWidth.
     */
    fun getHeightForOrientation(): Int {
        return when (appContext!!.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> if (screenHeight < screenWidth) screenHeight else screenWidth
            Configuration.ORIENTATION_LANDSCAPE -> if (screenHeight > screenWidth) screenHeight else screenWidth
            else -> screenWidth
        }
    }

    fun init(context: Context, maxCacheSize: Int, globalOptions: MemoryCategory?, debug: Boolean) {
        appContext = context
        val windowManager = context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        // These hold the display size at the moment of init and are not updated afterwards.
        screenWidth = windowManager.defaultDisplay.width
        screenHeight = windowManager.defaultDisplay.height
        getImageLoader()?.init(context, maxCacheSize, globalOptions, debug)
    }

    fun getImageLoader(): ImageLoader? {
        if (imageLoader == null) {
            imageLoader = GlideImageLoader()
        }
        return imageLoader
    }
}
