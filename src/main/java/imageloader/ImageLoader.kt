/*
 * Contract for an image loader: one-time cache setup through init, then load requests and URL
 * support checks.
 */
package imageloader

import android.content.Context
import app.imageloader.ImageLoadRequest
import com.bumptech.glide.MemoryCategory

interface ImageLoader {
    fun load(request: ImageLoadRequest)

    fun isUrlSupported(url: String?): Boolean

    fun init(context: Context?, diskCacheSizeMb: Int, memoryCategory: MemoryCategory?, isExternalCache: Boolean)
}
