/*
 * Holds the map of tag to active flag that CancelTagInterceptor reads; a tag that is absent counts
 * as inactive.
 */
package app.network2

/**
 * 记录请求 tag 是否活跃
 */
object RequestTagRegistry {
    private val activeTags: MutableMap<String, Boolean> = mutableMapOf()

    fun getActiveTags(): Map<String, Boolean> {
        return activeTags
    }
}
