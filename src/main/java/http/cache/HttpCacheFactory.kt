/*
 * Builds the OkHttp disk cache and sets Cache-Control headers that either bypass it or serve only
 * cached responses.
 */
package http.cache

import android.content.Context

import okhttp3.Cache

import request.HttpRequest

import java.io.File

object HttpCacheFactory {
    fun createCache(context: Context, maxSize: Long): Cache {
        // externalCacheDir is null when external storage is unavailable.
        val baseDir = context.externalCacheDir ?: context.cacheDir
        val dir = File(baseDir, "acmehttp_cache")
        return Cache(dir, maxSize)
    }

    fun disableCache(request: HttpRequest<*>) {
        request.setHeader("Cache-Control", "no-store")
    }

    fun applyMaxStale(request: HttpRequest<*>, maxStaleSeconds: Long?) {
        // Defaults to 30 days when no value is given
        val stale = (maxStaleSeconds ?: 2592000L)
        request.setHeader(
            "Cache-Control",
            "public, only-if-cached, max-stale=${stale}"
        )
    }
}
