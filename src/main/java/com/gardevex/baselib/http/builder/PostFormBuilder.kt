package com.gardevex.baselib.http.builder

import android.content.Context
import android.net.Uri

import app.http.MultipartRequest
import app.http.RequestCall
import app.storage2.ByteCacheEntry
import app.storage2.CacheEntry
import app.storage2.UriCacheEntry

import java.io.File

/**
 * Collects string params plus file, Uri and byte-array parts; build() passes all of them to
 * PostFormRequest.
 */
class PostFormBuilder : OkHttpRequestBuilder<PostFormBuilder>(), HasParamsable {
    private val files: ArrayList<CacheEntry> = ArrayList()
    private val uris: ArrayList<UriCacheEntry> = ArrayList()
    private val byteFiles: ArrayList<ByteCacheEntry> = ArrayList()
    /**
     * Set only by the Uri methods, so it stays null when only files or byte arrays are added; the
     * last call's context wins.
     */
    private var context: Context? = null

    override fun build(): RequestCall {
        return MultipartRequest(context, url, requestTag(), params, headers, files, byteFiles, uris, id, true).newRequestCall()
    }

    /**
     * 上传Uri集合
     * @param key is the key in multipart request.
     * @param uris is a map of Uri where key is the file name  and value is the Uri.
     * @return this
     */
    fun fileUris(context: Context, key: String, uris: LinkedHashMap<String, Uri>): PostFormBuilder {
        this.context = context
        // Every entry shares the part key, and each map key becomes that part's file name.
        // LinkedHashMap iterates in insertion order, so the parts keep the caller's order.
        uris.keys.forEach {
            this.uris.add(UriCacheEntry(key, it, uris[it]))
        }
        return this
    }

    fun addFileUri(context: Context, name: String, fileName: String, uri: Uri): PostFormBuilder {
        this.context = context
        this.uris.add(UriCacheEntry(name, fileName, uri))
        return this
    }

    /**
     *@param key is the key in multipart request.
     *@param files is a map of file where key is the file name  and value is the file.
     *@return this
    */
    fun files(key: String, files: LinkedHashMap<String, File>): PostFormBuilder {
        files.keys.forEach {
            this.files.add(CacheEntry(key, it, files[it]))
        }
        return this
    }

    fun addFile(name: String, fileName: String, file: File): PostFormBuilder {
        files.add(CacheEntry(name, fileName, file))
        return this
    }

    /**
     * HashMap gives no iteration order, so the order of these byte parts is not fixed.
     */
    fun files(name: String, files: HashMap<String, ByteArray>): PostFormBuilder {
        files.keys.forEach{
            this.byteFiles.add(ByteCacheEntry(name, it, files[it]))
        }
        return this
    }

    fun addFile(name: String, fileName: String, byteArray: ByteArray): PostFormBuilder {
        byteFiles.add(ByteCacheEntry(name, fileName, byteArray))
        return this
    }

    override fun params(params: MutableMap<String, String>): PostFormBuilder {
        setParams(params)
        return this
    }

    override fun param(key: String, value: String?): PostFormBuilder {
        if (params.isEmpty()){
            setParams(HashMap())
        }
        // A null or empty value is stored as "", so the key is still sent.
        if (value.isNullOrEmpty()) {
            params[key] = ""
        } else {
            params[key] = value
        }
        return this
    }

    override fun param(key: String, value: Int): PostFormBuilder {
        // Converted with toString, so 5 becomes "5" and true becomes "true".
        param(key, value.toString())
        return this
    }

    override fun param(key: String, value: Boolean): PostFormBuilder {
        param(key, value.toString())
        return this
    }
}
