/*
 * Callbacks for each indexed upload: a video result, a file result, or a failure message.
 */
package app.upload4

import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.VideoUploadResult

interface VideoUploadListener {
    fun onVideoUploaded(index: Int, result: VideoUploadResult)
    fun onFileUploaded(index: Int, result: FileUploadResult)

    fun onUploadFailed(index: Int, message: String)
}
