/*
 * Handles a two-step upload. uploadFiles sends the given URIs through UploadHelper and posts the
 * per-file results to uploadListLiveData. submitUploadedFiles turns those results into
 * FileInfoBean entries and merges in the caller's extra parameters. It then serializes everything
 * with Gson and sends it through QrCodeRepository2, posting the outcome message to
 * uploadMessageLiveData. setContext must run first, because both steps use mContext.
 */
package app.home.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.sydezo.QrCodeRepository2
import app.util4.UploadHelper
import callback2.JsonParser
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.google.gson.Gson
import com.soldalin.home.activity.FileUploadActivity
import com.soldalin.home.bean.FileInfoBean
import okhttp3.Call

class FileUploadViewModel : BaseViewModel<FileUploadActivity>() {

    /**
     * The repository is created on the first submit, not when the view model is constructed.
     */
    private val uploadApi by lazy {
        QrCodeRepository2()
    }

    val uploadListLiveData = MutableLiveData<Resource<List<FileUploadResult>>>()

    val uploadMessageLiveData = MutableLiveData<Resource<String>>()

    /**
     * The annotation only silences the lint warning about holding a Context in a field. The
     * reference still lives as long as this view model.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var mContext: Context

    /**
     * Registers no observers, so callers observe both LiveData fields themselves.
     */
    override fun loadData() {

    }

    fun submitUploadedFiles(list: List<FileUploadResult>?, params: HashMap<String, String?>) {
        // With a null or empty list, no request is made and only a fixed error message is posted.
        if (list.isNullOrEmpty()) {
            uploadMessageLiveData.value = Resource.error("提交失敗")
            return
        }

        // Each upload result keeps only its fid and fileName. The order of the input list is
        // preserved.
        val result = list.map {
            FileInfoBean(it.fid, it.fileName)
        }

        val map = hashMapOf<String, Any?>()

        if (result.isNotEmpty()) {
            map["list"] = result
        }

        // The params are copied after "list", so a params entry keyed "list" replaces the file
        // list in the request body.
        params.forEach {
            map[it.key] = it.value
        }

        // Under Gson's default settings, map entries whose value is null are left out of the JSON.
        val json = Gson().toJson(map)
        uploadApi.uploadQrCode(mContext, json, object : JsonResponseValidator<String>(mContext, JsonParser()){
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                uploadMessageLiveData.value = Resource.error(e.message ?: "提交失敗")
            }

            override fun onSucc(response: Any, info: String?, msg: String?, id: Int) {
                // The server's msg is preferred. The fixed text is posted only when msg is null.
                uploadMessageLiveData.value = Resource.success(msg ?: "上传成功")
            }
        })
    }

    fun setContext(context: Context) {
        mContext = context
    }

    fun uploadFiles(submitUriMap: LinkedHashMap<String, Uri>) {
        // The second argument is passed as null. Failure and success arrive through the batch
        // callback below.
        UploadHelper(mContext).uploadUriMap(submitUriMap, null, object : FileUploader.BatchUploadCallback{
            override fun uploadBatchFail(errorMsg: String) {
                uploadListLiveData.value = Resource.error(errorMsg)
            }

            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                // The results are copied into a new list before posting, so the posted value is
                // separate from the uploader's list.
                uploadListLiveData.value = Resource.success(uploadResults.toMutableList())
            }
        })
    }
}
