/*
 * Backs the edit activity with three LiveData fields: a loading flag, a save result and an upload
 * result. uploadFile sends a picked file through the repository and reports its result.
 * saveStaffInfo sends the given JSON object and reports the server message or a default text.
 */
package contacts3

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import com.ch999.soldalin.contacts.detail.view.activity.ContactsInfoEditActivity
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.alibaba.fastjson.JSONObject as e_2

class ContactInfoEditViewModel : BaseViewModel<ContactsInfoEditActivity>() {
    val loadingLiveData = MutableLiveData<Boolean>()

    val saveResultLiveData = MutableLiveData<Result<String>>()

    val uploadResultLiveData = MutableLiveData<Result<FileUploadResult>>()

    private val repository by lazy { ContactsDetailRepository() }

    override fun loadData() {}

    /**
     * 保存员工信息
     */
    fun saveStaffInfo(jsonObject: e_2) {
        // Loading is posted unless it is already on (the avatar upload before a save leaves it on).
        if (loadingLiveData.value != true) loadingLiveData.postValue(true)
        repository.saveStaffInfo(jsonObject, object : GenericResponseCallback<Any>() {
            override fun onSuccess(result: GenericResponse<Any>, data: Any?, resultMsg: String?) {
                loadingLiveData.postValue(false)
                // On success the server message is reported, falling back to the default text when
                // it is null.
                saveResultLiveData.postValue(Result.success(resultMsg ?: "保存成功"))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Both outcomes end loading, which also clears the state left on by a successful
                // upload.
                loadingLiveData.postValue(false)
                saveResultLiveData.postValue(Result.failure(e))
            }
        })
    }

    /**
     * 上传文件
     *
     * @param context 上下文
     * @param uri 文件 URI
     */
    fun uploadFile(context: Context, uri: Uri) {
        loadingLiveData.postValue(true)
        repository.uploadFileUri(context, uri, object : FileUploader.UploadCallback {
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                // Success leaves loadingLiveData true: the screen saves next (saveStaffInfo),
                // which clears it.
                uploadResultLiveData.postValue(Result.success(uploadResult))
            }

            override fun uploadFail(errorMsg: String) {
                // A failed upload ends loading at once and wraps the message in a plain Throwable.
                uploadResultLiveData.postValue(Result.failure(Throwable(errorMsg)))
                loadingLiveData.postValue(false)
            }
        })
    }

}
