package app.storage2

import android.net.Uri

/**
 * Holds a cache key, its file name and an optional Uri.
 */
class UriCacheEntry(
    val key: String,
    val fileName: String,
    val uri: Uri?
) {

}
