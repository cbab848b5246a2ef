package app.chat

import android.net.Uri
import app.loading.DialogController
import app.util4.UploadHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader

/**
 * Uploads files picked on a chat screen to the upload service of [scene], with [activity]'s
 * loading shown while it runs; the results go to [fileResultCallback], a failure's message to
 * [errorCallback].
 */
class FileUploadTask(
    private val activity: DialogController?,
    private val scene: String,
    private val maxFileNum: Int,
    private val errorCallback: ((String) -> Unit)? = null,
    private val fileResultCallback: (List<FileUploadResult>) -> Boolean,
) {
    fun upload(uris: List<Uri>) {
        activity?.showLoading()
        UploadHelper(JiujiContextProvider.getContext()).uploadUris(scene, maxFileNum, uris,
            object : FileUploader.BatchUploadCallback {
                override fun uploadBatchFail(errorMsg: String) {
                    activity?.dismissLoading()
                    errorCallback?.invoke(errorMsg)
                }

                override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                    activity?.dismissLoading()
                    fileResultCallback(uploadResults)
                }
            })
    }
}
