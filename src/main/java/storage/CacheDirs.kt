package storage

import android.content.Context
import java.io.File

/**
 * Named folders in the app's cache.
 */
object CacheDirs {
    /** Path of the folder [name] in the external cache, or in the internal cache when there is none; not created here. */
    @JvmStatic
    fun getDirPath(context: Context, name: String): String {
        val root = context.externalCacheDir ?: context.cacheDir
        return File(root, name).absolutePath
    }
}
