package app.uploader

import android.content.Context
import app.api.WorkOrderRepository
import app.upload4.FileUploadListener
import app.util4.MediaPicker2
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader as UploadClient

/** Uploads a form's picked files to the file server and hands the listener their results. */
class FileUploader(private val context: Context, private val listener: FileUploadListener) {
    fun upload(files: List<AdjunctUploadFileBean>) {
        WorkOrderRepository().uploadFiles(context, "oa", MediaPicker2.getUploadUris(files), object : UploadClient.BatchUploadCallback {
            override fun uploadBatchSuccess(results: List<FileUploadResult>) = listener.onFilesUploaded(results)
            override fun uploadBatchFail(errorMsg: String) = listener.error(errorMsg)
        })
    }
}
