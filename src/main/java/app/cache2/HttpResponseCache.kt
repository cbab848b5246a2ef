/*
 * Caches response bodies under the lowercase MD5 hex of the request URL, both in a DiskLruCache in
 * the app cache directory and in an in-memory LruCache. saveResponse writes a non-empty body to
 * disk first and then to memory. readResponse reads only the disk copy and wraps it as a
 * ResponseBody, while getCachedBody reads only the memory copy. The disk cache is opened in the
 * constructor with the app's versionCode as its app version, so DiskLruCache discards old entries
 * when that code changes.
 */
package app.cache2

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.util.LruCache
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class HttpResponseCache @Throws(PackageManager.NameNotFoundException::class, IOException::class) constructor(context: Context) {
	private var cacheDirPath: String? = context.cacheDir.path
	var cacheDirName: String? = "cache"
	private val maxSize = 200 * 1024 * 1024 // 200M
	private lateinit var memoryCache: LruCache<String, String>
	private var diskCache: DiskLruCache? = null
	/**
	 * The budget is in kilobytes: one eighth of the max heap. For example, a 256 MB heap gives
	 * 262144 / 8 = 32768, which SizedLruCache's per-kilobyte sizeOf is measured against.
	 */
	private val memoryCacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt() //内存的1/8
	private val tag = "BaseCache"
	
	init {
		val info = context.packageManager.getPackageInfo(context.packageName, 0)
		val version = info.versionCode
		// The cache holds one value per entry, which is why edit and snapshot both use index 0.
		diskCache = DiskLruCache.open(File(cacheDirPath, cacheDirName), version, 1, maxSize.toLong())
		Log.d(tag, "cacheSize:$memoryCacheSize ")
		memoryCache = SizedLruCache(memoryCacheSize)
	}
	
	class SizedLruCache(maxSize: Int) : LruCache<String, String>(maxSize) {
		override fun sizeOf(key: String, response: String): Int {
			// The size counts each started kilobyte of characters, matching the kilobyte budget.
			// Strings shorter than 1024 chars count as 1.
			return (response.length + 1023) / 1024
		}
	}
	
	
	/**
	 * 缓存数据
	 * @param responseBody
	 * @param response
	 */
	fun saveResponse(responseBody: String?, response: Response) {
		val buffer = Buffer()
		try {
			// A null or empty body returns here, so neither cache is touched.
			if (responseBody == null || responseBody.isEmpty()) {
				return
			}
			buffer.write(responseBody.toByteArray())
			val bytes = buffer.readByteArray()
			val url = response.request.url.toString()
			val md5 = Md5Hasher().md5(url)
			if (diskCache != null) {
				// When edit returns null, the disk write is skipped, but the memory cache below is
				// still updated.
				val edit = diskCache!!.edit(md5)
				if (edit != null) {
					try {
						edit[0] = String(bytes, Charset.defaultCharset())
						edit.commit()
					} catch (e: IOException) {
						// A failed write abandons the disk entry and rethrows to the outer catch,
						// which logs the error. The memory cache is then left unchanged.
						edit.abortUnlessCommitted()
						throw e
					}
					buffer.clone()
				}
			}
			memoryCache.put(Md5Hasher().md5(url), String(bytes, Charset.defaultCharset()))
		} catch (e: IOException) {
			buffer.clone()
			e.printStackTrace()
		}
		
		
	}
	
	/**
	 * 缓存读取
	 * @param request
	 */
	@Throws(IOException::class)
	fun readResponse(request: Request): ResponseBody? {
		val url = request.url.toString()
		val key = Md5Hasher().md5(url)
		// A key that was never stored, or was evicted, gives a null snapshot and so a null return.
		val cacheSnapshot = diskCache!![key]
		if (cacheSnapshot != null) {
			val string = cacheSnapshot.getString(0)
			return ResponseBody.create(null, string.toByteArray())
		}
		return null
	}
	
	
	fun getCachedBody(request: Request): String? {
		// This reads memory only, so it returns null on a miss or after LRU eviction, even if the
		// disk copy exists.
		return memoryCache[Md5Hasher().md5(request.url.toString())]
	}
}
