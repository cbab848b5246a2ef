/*
 * Backs the profile fragment: loads profile data into mineResult and runs the avatar change.
 * pickAndUpload compresses the picked image, uploadImage uploads it through UploadHelper, and
 * submitUploadedFile sends the returned fid and fileName to changeAvatar and then reloads the
 * profile. setContext must be called before any of these, because they dereference context with
 * !!. Upload and avatar outcomes go to uploadResult, which loadData binds to the fragment;
 * mineResult is public and is not observed here.
 */
package app.user.presenter

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.net.callback.NoOpCallback
import app.oa.api.UserAccountApi
import app.util4.UploadHelper
import callback2.JsonParser
import com.ch999.soldalin.user.bean.MineData
import com.ch999.soldalin.user.view.fragment.MyFragment
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import okhttp3.Call
import image.CompressCallback2
import image.ImageCompressor
import com.alibaba.fastjson.JSONObject as JsonObject

class MineViewModel : BaseViewModel<MyFragment>() {
    private var context: Context? = null
    /**
     * Built on first use with the context set at that moment; a later setContext does not reach an
     * uploader that already exists.
     */
    val uploader: UploadHelper by lazy { UploadHelper(context!!) }

    val mineResult = MutableLiveData<Result<MineData>>()
    private var uploadResult = MutableLiveData<Resource<String>>()

    fun setContext(context: Context) {
        this.context = context
    }

    override fun loadData() {
        val fragment = view ?: return
        uploadResult.observe(fragment) { view?.handleResult(it) }
    }

    private fun submitUploadedFile(fileData: FileUploadResult) {
        val submitContext = context!!
        val json = JsonObject()
        json.put("fid", fileData.fid)
        json.put("fileName", fileData.fileName)
        // The request body is a two-key object, for example {"fid":…,"fileName":…}, with the
        // values copied from the upload result.
        val changeAvatarData = json.toJSONString()
        UserAccountApi.changeAvatar(submitContext, changeAvatarData,
            object : JsonResponseValidator<String>(context, JsonParser()) {
                override fun onSucc(t: Any?, extra: String?, extraMsg: String?, id: Int) {
        t as String
                    // On success the extra message, not t, becomes the resource data, and the
                    // profile is then reloaded without a refresh request.
                    uploadResult.postValue(Resource.success(extraMsg!!))
                    loadMineData(false)
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let { uploadResult.postValue(Resource.error(it)) }
                }
            })
    }

    /**
     * useFullMode goes to setThresholdMode; only the single-uri callback continues to upload, and
     * the list callback does nothing.
     */
    fun pickAndUpload(uri: Uri, useFullMode: Boolean) {
        ImageCompressor(context!!)
            .setSingleUri(uri)
            .setThresholdMode(useFullMode)
            .setCallback(object : CompressCallback2 {
                override fun onResult(newUri: Uri) {
                    uploadImage(newUri)
                }

                override fun onSuccess(list: List<Uri>) {}

                // 压缩失败时上传原图
                override fun error(s: String) {
                    uploadImage(uri)
                }

            })
            .start()
    }

    fun loadMineData(isRefresh: Boolean) {
        // A refresh first fetches once through the callback and posts a success; on either success
        // or error it then starts the live load.
        if (isRefresh) {
            UserAccountApi.loadMineData(object : NoOpCallback<MineData>() {
                override fun onSuccess(result: MineData) {
                    super.onSuccess(result)
                    mineResult.postValue(Result.success(result))
                    UserAccountApi.loadMineDataLive(mineResult)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    UserAccountApi.loadMineDataLive(mineResult)
                }
            })
        } else {
            // Without a refresh only the live load runs, and its results also go to mineResult.
            UserAccountApi.loadMineDataLive(mineResult)
        }
    }

    fun uploadImage(uri: Uri) {
        // A failed upload posts its message as an error, while a successful one continues to
        // submitUploadedFile and changes no LiveData until that request answers.
        uploader.uploadUri(uri, object : FileUploader.UploadCallback {
            override fun uploadFail(errorMsg: String) {
                uploadResult.postValue(Resource.error(errorMsg))
            }

            override fun uploadSuccess(result: FileUploadResult) {
                submitUploadedFile(result)
            }
        })
    }
}
