package http.cache

import android.content.Context

import kg0.c_2

import request.HttpRequest

import java.io.File

object HttpCacheFactory {
    fun createCache(context: Context, maxSize: Long): c_2 {
        // externalCacheDir is null when external storage is unavailable, so the internal cache dir
        // is used.
        val baseDir = context.externalCacheDir ?: context.cacheDir
        val dir = File(baseDir, "acmehttp_cache")
        return c_2(dir, maxSize)
    }

    fun disableCache(request: HttpRequest<*>) {
        request.setQuery("Cache-Control", "no-store")
    }

    fun applyMaxStale(request: HttpRequest<*>, maxStaleSeconds: Long?) {
        // Defaults to 30 days when no value is given
        val stale = (maxStaleSeconds ?: 2592000L)
        request.setQuery(
            "Cache-Control",
            "public, only-if-cached, max-stale=${stale}"
        )
    }
}
