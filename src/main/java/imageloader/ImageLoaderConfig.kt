/*
 * Static entry point that passes Glide setup to app.imageloader.ImageLoaderConfig, with defaults
 * of defaultCacheSizeMb (250 unless changed), NORMAL memory category and external cache, and
 * creates request builders for a context.
 */
package imageloader

import android.content.Context
import app.imageloader.ImageLoadRequest
import com.bumptech.glide.MemoryCategory

object ImageLoaderConfig {
    @JvmField
    var defaultCacheSizeMb = 250

    @JvmStatic
    fun initGlide(
        context: Context,
        cacheSizeMb: Int = defaultCacheSizeMb,
        memoryCategory: MemoryCategory? = MemoryCategory.NORMAL,
        isExternalCache: Boolean = true
    ) {
        app.imageloader.ImageLoaderConfig.init(context, cacheSizeMb, memoryCategory, isExternalCache)
    }

    @JvmStatic
    fun createConfigBuilder(context: Context): ImageLoadRequest.Builder {
        return ImageLoadRequest.Builder(context)
    }
}
