package app.http

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.net.URI
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.ByteString.Companion.encodeUtf8
import okio.Source
import okio.source

open class UriRequestBody(
    val context: Context,
    contentType: MediaType?,
    val fileUri: Uri
) : RequestBody() {

    private val contentType: MediaType

    /**
     * A null content type throws at construction, so contentType() never returns null.
     */
    init {
        if (contentType == null) {
            throw NullPointerException("content == null")
        }
        this.contentType = contentType
    }
    
    /**
     * The size is resolved again on every call and is 0 whenever it cannot be determined.
     */
    override fun contentLength(): Long {
        return resolveSize(context, fileUri)
    }
    
    override fun contentType(): MediaType? {
        return contentType
    }
    
    override fun writeTo(sink: BufferedSink) {
        // 有一次回调会提前读取 body，此时只写入占位内容
        if (writeUnlessIntercepted(sink)) return
        
        // The source is closed in finally, whether writeAll completes or throws.
        var pS: Source? = null
        try {
            pS = context.contentResolver.openInputStream(fileUri)!!.source()
            sink.writeAll(pS)
        } catch (e: Exception) {
            // 读取失败时忽略
        } finally {
            if (pS != null) {
                pS.closeQuietly()
            }
        }
        
        
    }
    
    /**
     * Only a caller with CallServerInterceptor on its stack gets the real bytes. Any earlier
     * reader gets a placeholder such as "[body: 2048 bytes]", and true is returned.
     */
    fun writeUnlessIntercepted(sink: BufferedSink): Boolean {
        val stackTrace = Thread.currentThread().stackTrace
        val s = stackTrace.joinToString("\n")
        return if (s.contains("CallServerInterceptor")) {
            false
        } else {
            sink.write("[body: ${contentLength()} bytes]".encodeUtf8())
            true
        }
    }
    
    /**
     * 文件大小
     */
    fun resolveSize(context: Context, uri: Uri): Long {
        // Stays 0 when neither a file nor a SIZE row is found. Exceptions are printed and also
        // leave 0.
        var size: Long = 0
    
        try {
            val file: File? = resolveFile(context, uri)
    
            // A readable local file's length takes precedence over the provider's SIZE column.
            if (file != null && file.exists()) {
                size = file.length()
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val cursor: Cursor? = context.contentResolver
                    .query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                    }
                    cursor.close()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    
        return size
    }
    
    /**
     * 通过 uri 获取到文件
     */
    fun resolveFile(context: Context, uri: Uri): File? {
        // file URIs map straight to a File, content URIs go through the DATA column path, and any
        // other scheme returns null.
        var file: File? = null
        try {
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                file = File(URI(uri.toString()))
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val cursor: Cursor? = context.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.ImageColumns.DATA),
                    null,
                    null,
                    null
                )
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        val idx: Int =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                        if (idx > -1) {
                            file = File(cursor.getString(idx))
                        }
                    }
                    cursor.close()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return file
    }
}
