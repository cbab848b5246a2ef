package viewmodel

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.net.callback.NoOpCallback
import app.util4.UploadHelper
import com.ch999.soldalin.face.model.repository.FaceRepository
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import java.io.File

/**
 * State the face fragments share through their activity: the privacy statement, the captured
 * photo, the result text and the result status of an enrolment.
 */
open class FaceViewModel(application: Application) : AndroidViewModel(application) {
    enum class Status { LOADING, SUCCESS, FAILURE, ALREADY_EXISTS }

    var privacyUrl: String = ""
    val imageData = MutableLiveData<File>()
    val textData = MutableLiveData<String>()
    val statusData = MutableLiveData<Status>()
    private val main = Handler(Looper.getMainLooper())

    /** Starts (again) taking the face photo; the host's step model moves to the camera. */
    open fun startCheck() {}

    /** Uploads the photo and enrols its file id as the signed-in user's face. */
    fun submitFace(uri: Uri, callback: (Boolean, String?) -> Unit) {
        UploadHelper(getApplication()).uploadUri(uri, object : FileUploader.UploadCallback {
            override fun uploadFail(errorMsg: String) {
                main.post { callback(false, errorMsg) }
            }

            override fun uploadSuccess(result: FileUploadResult) {
                FaceRepository().registerFace(result.fid, object : NoOpCallback<Any>() {
                    override fun onSuccess(result: Any) {
                        main.post { callback(true, null) }
                    }

                    override fun onError(e: Throwable) {
                        main.post { callback(false, e.message) }
                    }
                })
            }
        })
    }

    open fun onRegisterResult(success: Boolean, errorMsg: String?, file: File) {
        imageData.value = file
        textData.value = if (success) "人脸信息已录入，可用于人脸打卡" else errorMsg ?: "人脸录入失败"
        statusData.value = if (success) Status.SUCCESS else Status.FAILURE
    }
}
