/*
 * Callbacks for an upload: the result list, progress values and error messages.
 */
package app.upload4

import com.ch999.upload.library.FileUploadResult

interface FileUploadListener {
    fun onFilesUploaded(results: List<FileUploadResult>)
    fun onProgress(progress: Int)
    fun error(error: String)
}
