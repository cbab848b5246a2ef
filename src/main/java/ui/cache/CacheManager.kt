/*
 * Empties the drawable, string and color caches together in one call.
 */
package ui.cache

object CacheManager {
    fun clearAll() {
        CornerDrawableCache.clear()
        StringResourceCache.clear()
        ColorIntCache.clear()
    }
}
