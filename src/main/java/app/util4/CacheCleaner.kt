/*
 * Deletes the files under the app's internal cache directory and, when external storage is
 * mounted, under its external cache directory, through one lazily created shared instance.
 */
package app.util4

import android.app.Activity
import android.os.Environment
import java.io.File

/**
 * 缓存清理工具
 */
class CacheCleaner {
    fun clearCache(activity: Activity) {
        activity.cacheDir.deleteRecursively()
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            activity.externalCacheDir?.deleteRecursively()
        }
    }

    /**
     * This member extension takes precedence over the standard one inside the class: it deletes
     * each file in the tree but leaves the directories themselves in place.
     */
    fun File.deleteRecursively() {
        if (isFile) delete()
        if (isDirectory) {
            listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    companion object {
        private val lazyInstance: Lazy<CacheCleaner> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheCleaner() }
        fun getInstance(): CacheCleaner {
            return lazyInstance.value
        }
    }
}
