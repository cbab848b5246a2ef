package app.storage2

import java.io.File

/**
 * Holds a cache key, its file name and an optional File.
 */
class CacheEntry(val key: String, val fileName: String, val file: File?) {

}
