/*
 * Uploads a batch of URIs through the wrapped uploader and reports the results through one
 * callback. On the first call it fetches an upload token and caches it on success. Later calls
 * reuse the cached token without fetching again. Every failure is reported as an empty list.
 */
package app.upload2

import android.content.Context
import android.net.Uri
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.ch999.upload.library.UploadTokenBean

/**
 * 将uri转化成网络图片路径
 */
class UploadHelper(val context: Context) {
    private val uploader = app.util4.UploadHelper(context)
    /**
     * Stays null until a token fetch succeeds, and is never cleared afterwards.
     */
    private var token: UploadTokenBean? = null

    companion object

    /**
     * An empty callback list can mean a failed token fetch, a failed upload, or an upload with no
     * results.
     */
    fun upload(uris: LinkedHashMap<String, Uri>, callback: (List<FileUploadResult>) -> Unit) {
        token?.let {
            uploadBatch(it, uris, callback)
            return
        }

        uploader.getToken { token, _ ->
            if (token != null) {
                this.token = token
                uploadBatch(token, uris, callback)
            } else {
                callback(arrayListOf())
            }
        }
    }

    private fun uploadBatch(token: UploadTokenBean, uris: LinkedHashMap<String, Uri>, callback: (List<FileUploadResult>) -> Unit) {
        val listener = BatchUploadListener(callback)
        // The LinkedHashMap is passed through as given, so its insertion order is preserved.
        uploader.uploadWithToken(token, uris, "jiuxunyunneo-scan-img", 0, listener)
    }

    private class BatchUploadListener(val callback: (List<FileUploadResult>) -> Unit) :
        FileUploader.BatchUploadCallback {
        /**
         * The error message is dropped, and the caller only receives an empty list.
         */
        override fun uploadBatchFail(errorMsg: String) {
            callback(arrayListOf())
        }

        override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
            callback(uploadResults)
        }
    }
}
