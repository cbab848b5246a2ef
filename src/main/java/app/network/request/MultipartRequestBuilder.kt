/*
 * Accumulates file parts, content-URI parts and string parameters, then hands them to
 * MultipartRequest together with a byte-part list and the shared builder fields. A Context is kept
 * only by the URI-adding methods, so a builder that adds no URI passes a null context. Once the
 * first parameter is added, the empty map is swapped for a LinkedHashMap, so parameters keep their
 * insertion order.
 */
package app.network.request

import android.content.Context
import android.net.Uri

import java.io.File

import app.http.MultipartRequest
import app.http.RequestCall
import app.storage2.CacheEntry
import app.storage2.ByteCacheEntry
import app.storage2.UriCacheEntry

/**
 * 多部分请求构建器
 */
class MultipartRequestBuilder : RequestBuilder<MultipartRequestBuilder>() {
    private val fileParts = arrayListOf<CacheEntry>()
    private val uriParts = arrayListOf<UriCacheEntry>()
    private val dataParts = arrayListOf<ByteCacheEntry>()

    private var context: Context? = null
    /**
     * 添加文件部分
     * @param name 参数名
     * @param fileName 文件名
     * @param file 文件
     * @return [MultipartRequestBuilder] 构建器
     */
    fun addFile(name: String, fileName: String, file: File): MultipartRequestBuilder {
        fileParts.add(CacheEntry(name, fileName, file))
        return this
    }

    fun addUri(context: Context,name: String, fileName: String, uri: Uri): MultipartRequestBuilder {
        // Each call replaces any context stored by an earlier call, so only the latest one reaches
        // the request.
        this.context = context
        this.uriParts.add(UriCacheEntry(name, fileName, uri))
        return this
    }

    fun addUriMap(context: Context,key: String, uris: LinkedHashMap<String, Uri>): MultipartRequestBuilder {
        this.context = context
        // Each map key becomes the file name of its part, and all these parts share the same form
        // field name; the LinkedHashMap keeps them in insertion order.
        for (path in uris.keys) {
            uriParts.add(UriCacheEntry(key, path, uris[path]))
        }
        return this
    }

    /**
     * 添加参数
     * @param key String 参数名
     * @param value Int 参数值
     * @return [MultipartRequestBuilder] 构建器
     */
    fun addParam(key:String,value:Int) = addParam(key, value.toString())
    /**
     * 添加参数
     * @param key String 参数名
     * @param value String? 参数值
     * @return [MultipartRequestBuilder] 构建器
     */
    fun addParam(key: String, value: String?): MultipartRequestBuilder {
        if(params.isEmpty()){
            params = LinkedHashMap()
        }
        // Only an empty value is blanked here, so a whitespace value such as " " is sent as is,
        // unlike in the GET builder.
        params[key] = value?.takeUnless { it.isEmpty() } ?: ""
        return this
    }

    /**
     * 构建
     * @return 请求调用
     */
    fun build():RequestCall{
        return MultipartRequest(
            context,
            url,
            tag,
            params,
            headers,
            fileParts,
            dataParts,
            uriParts,
            0,
            cacheable
        ).newRequestCall(timeout)
    }
}
