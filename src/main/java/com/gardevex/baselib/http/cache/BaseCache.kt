/*
 * Caches response text under a key that HashUtil().hashKeyForDisk derives from the request URL, in
 * two independent tiers: a DiskLruCache in the app cache directory and an in-memory LruCache.
 * addCache fills both tiers, and clearCache empties both. getCache and removeCache touch only the
 * disk tier. getStringCache and removeStringCache touch only the memory tier, so a hit in one tier
 * says nothing about the other.
 */
package com.gardevex.baselib.http.cache

import android.content.Context
import android.util.Log
import android.util.LruCache

import com.bumptech.glide.disklrucache.DiskLruCache

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class BaseCache constructor(context: Context) {
    private var fileName = "cache"
    private var filePath: String
    private val maxDiskSize: Long = 200 * 1024 * 1024
    private var mDiskLruCache: DiskLruCache? = null
    private var appVersion: Int = 0
    private lateinit var mLruCache: LruCache<String, String>
    /**
     * Max heap in KiB divided by 8. For example, a 256 MiB heap gives 268435456 / 1024 / 8 =
     * 32768, which sizeOf below counts in units of 1024 characters.
     */
    private val cacheSize: Long = (Runtime.getRuntime().maxMemory() / 1024 / 8)
    private val TAG: String = "BaseCache"

    init {
        filePath = context.cacheDir.path
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        appVersion = version
        // The versionCode is the DiskLruCache app version, so disk entries written by a different
        // versionCode are not kept. A value count of 1 means each entry has a single value at
        // index 0.
        mDiskLruCache = DiskLruCache.open(File(filePath, fileName), version, 1, maxDiskSize)
        Log.d(TAG, "cacheSize:${cacheSize.toInt()} ")
        mLruCache = object : LruCache<String, String>(cacheSize.toInt()) {
            // Weight is characters / 1024 rounded up, so every non-empty string counts against the
            // limit.
            override fun sizeOf(key: String, response: String): Int {
                return (response.length + 1023) / 1024
            }
        }
    }

    fun addCache(data: String?, response: Response) {
        val buffer = Buffer()
        // Null or empty data stores nothing in either tier.
        if (data.isNullOrEmpty()) return
        try {
            buffer.write(data.toByteArray())
            val byteArray = buffer.readByteArray()
            val url = response.request.url.toString()
            // edit returns null while another edit of the same key is open. In that case the disk
            // write is skipped, but the memory tier is still updated.
            val editor = mDiskLruCache!!.edit(HashUtil().hashKeyForDisk(url))
            if (editor != null) {
                try {
                    editor.set(0, String(byteArray, Charset.defaultCharset()))
                    editor.commit()
                } finally {
                    // After a successful commit this does nothing. If set throws, it aborts the
                    // edit so the key is not left locked.
                    editor.abortUnlessCommitted()
                }
                buffer.clone()
            }
            mLruCache.put(HashUtil().hashKeyForDisk(url), String(byteArray, Charset.defaultCharset()))
        } catch (e: IOException) {
            buffer.clone()
            e.printStackTrace()
        }
    }

    fun replaceBlank(str: String?): String {
        var dest = ""
        if (str != null) {
            // Because \s* also matches empty runs, replaceAll strips all whitespace. For example,
            // "a b\n" becomes "ab". Null input returns "".
            val p: Pattern = Pattern.compile("\\s*|\t|\r|\n")
            val m: Matcher = p.matcher(str)
            dest = m.replaceAll("")
        }
        return dest
    }

    fun getCache(request: Request): ResponseBody? {
        val body: ResponseBody? = null
        var responseBody = body
        val url = request.url.toString()
        val snapshot = mDiskLruCache!!.get(HashUtil().hashKeyForDisk(url))
        if (snapshot != null) {
            // The body is built from the stored text with no media type.
            responseBody = ResponseBody.create(null, snapshot.getString(0).toByteArray())
        }
        return responseBody
    }

    fun removeCache(request: Request): Boolean {
        try {
            val url = request.url.toString()
            // This returns false when no disk entry exists, and also when any exception is thrown.
            return mDiskLruCache!!.remove(HashUtil().hashKeyForDisk(url))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun getStringCache(request: Request): String? {
        var retValue: String? = null
        val url = request.url.toString()
        if (mLruCache[HashUtil().hashKeyForDisk(url)] != null) retValue = mLruCache[HashUtil().hashKeyForDisk(url)]
        return retValue
    }

    fun removeStringCache(request: Request): Boolean {
        return try {
            val url = request.url.toString()
            mLruCache.remove(HashUtil().hashKeyForDisk(url))
            // This reports true even when no entry existed for the key.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun clearCache() {
        try {
            val cacheFile = File(filePath, fileName)
            // mDiskLruCache is closed, its files are deleted directly and it is reopened (also when
            // the delete fails), and any failure is ignored.
            mLruCache.trimToSize(0)
            mDiskLruCache!!.close()
            try {
                deleteContents(cacheFile)
            } finally {
                mDiskLruCache = DiskLruCache.open(cacheFile, appVersion, 1, maxDiskSize)
            }
        } catch (e: Exception) {

        }
    }

    @Throws(IOException::class)
    fun deleteContents(dir: File) {
        // Only files are deleted. Subdirectories are emptied but kept, and so is dir itself. Each
        // delete result is ignored.
        val files: Array<File> = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            if (file.isDirectory) {
                deleteContents(file)
            } else {
                file.delete()
            }
        }
    }
}
