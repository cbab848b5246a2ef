/*
 * Builds a POST body from the wrapper's params and the attached files. With no uri, file or byte
 * entries it sends a url-encoded form of the params. Otherwise it builds a multipart form, adding
 * the params first, then the byte entries, then the file entries, and last the uri entries. Uri
 * parts are streamed from the content resolver, and they report upload progress when the callback
 * also implements ProgressCallback. Content types are guessed from the file name, and
 * application/octet-stream is used when no type is found.
 */
package app.http

import android.content.Context
import android.webkit.MimeTypeMap
import app.storage2.ByteCacheEntry
import app.storage2.CacheEntry
import app.storage2.UriCacheEntry
import callback2.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Headers.Companion.headersOf

class MultipartRequest(
    private val context: Context?,
    url: String,
    tag: Any,
    params: Map<String, String>,
    headers: Map<String, String>,
    private val files: ArrayList<CacheEntry>,
    private val byteFiles: ArrayList<ByteCacheEntry>,
    private val uris: ArrayList<UriCacheEntry>,
    id: Int,
    enableNullFilter: Boolean
) : RequestWrapper(url, tag, params, headers, id, enableNullFilter) {

    override fun buildRequest(requestBody: RequestBody?): Request {
        // generateRequest always calls createRequestBody first, and that method never returns null
        // here, so the !! holds.
        return builder.post(requestBody!!).build()
    }

    override fun createRequestBody(callback: Callback<*>): RequestBody? {
        // Params alone, with all three lists empty, produce a FormBody rather than a multipart
        // body.
        if (uris.isEmpty() && files.isEmpty() && byteFiles.size == 0) {
            val builder = FormBody.Builder()
            addParamsToBuilder(builder)
            return builder.build()
        } else {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            addFilesToBuilder(builder)
            files.forEach {
                // An entry whose file is null throws here. The type is guessed from the full path.
                builder.addFormDataPart(it.key, it.fileName, RequestBody.create((guessContentType(it.file!!.path)).toMediaTypeOrNull(), it.file))
            }
            // Uri entries whose uri is null are skipped without error.
            uris.forEach {  it.uri?.let { uri ->
                val requestBody = if (callback is ProgressCallback) {
                    // Any uri entry needs a non-null context, or this !! throws.
                    ProgressFileRequestBody(context!!, (guessContentType(it.fileName)).toMediaTypeOrNull(), uri, callback)
                } else {
                    UriRequestBody(context!!, (guessContentType(it.fileName)).toMediaTypeOrNull(), uri)
                }
                builder.addFormDataPart(it.key, it.fileName, requestBody)
            }
            }
            return builder.build()
        }
    }

    private fun addParamsToBuilder(builder: FormBody.Builder) {
        val params = params
        if (!params.isNullOrEmpty()) {
            for (key in params.keys) {
                val value = params[key]
                // A null or empty value is sent as an empty field, so the key is still present.
                if (value.isNullOrEmpty()) {
                    builder.add(key, "")
                } else {
                    builder.add(key, value)
                }
            }
        }
    }

    private fun addFilesToBuilder(builder: MultipartBody.Builder) {
        val params = params
        if (!params.isNullOrEmpty()) {
            for (key in params.keys) {
                // Each param becomes a bare form-data part with no content type.
                builder.addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""),
                    (params[key] ?: "").toRequestBody(null))
            }
        }

        if (byteFiles.isNotEmpty()) {
            byteFiles.forEach {
                // Byte parts use guessMimeType, Android's extension table, while file and uri
                // parts use guessContentType.
                builder.addPart(
                    headersOf("Content-Disposition", "form-data; name = \"${it.key}\"; filename= \"${it.fileName}\""),
                    RequestBody.create((guessMimeType(it.fileName)).toMediaTypeOrNull(), it.bytes!!))
            }
        }
    }

    fun guessContentType(path: String?): String {
        // URL-encoding changes characters such as spaces but keeps an ASCII extension intact, for
        // example "a b.png" becomes "a+b.png" and is still looked up as png.
        val encodePath = URLEncoder.encode(path, "UTF-8")
        val contentType  = URLConnection.getFileNameMap().getContentTypeFor(encodePath)
        // A null or empty lookup result falls back to the generic binary type.
        return if (contentType.isNullOrEmpty()) {
            "application/octet-stream"
        } else {
            contentType
        }
    }


    /**
     * 根据文件后缀名猜测（补全）文件类型
     */
    fun guessMimeType(path: String?): String {
        // The extension is taken from the absolute path, for example "report.pdf" gives "pdf".
        val extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(File(path).absolutePath)
        var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl)
        if (type.isNullOrEmpty()) {
            type = "application/octet-stream"
        }
        return type
    }
}
