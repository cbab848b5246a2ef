/*
 * Result callbacks carrying the caller's upload key; OssUploader invokes them on the main thread.
 */
package app.upload

interface UploadListener {
    fun onSuccess(key: Any?, url: String)
    fun onFailure(key: Any?, th: Throwable?)
}
