/*
 * Uploads local files and then submits their upload results together with extra parameters.
 * uploadFiles sends the paths through SydeZoApi.uploadFiles, and a successful batch chains into
 * uploadWithExtParams, which calls updateProductImgBatch. Every outcome ends up in one LiveData
 * that loadData forwards to the activity's onSubmitResult. loadData must therefore run while a
 * view is attached and before results arrive, and every method here dereferences view with !!.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.sydezo.SydeZoApi
import callback2.JsonParser
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.soldalin.home.activity.RecycleUploadActivity
import okhttp3.Call

class RecycleUploadPresenter : BaseViewModel<RecycleUploadActivity>() {

    private var uploadResultLiveData = MutableLiveData<Resource<String>>()

    override fun loadData() {
        // The view acts as LifecycleOwner, so results reach onSubmitResult only while it is
        // active. postValue lets callbacks on any thread feed it.
        uploadResultLiveData.observe(view!!) { resource -> view?.onSubmitResult(resource) }
    }

    fun uploadWithExtParams(extParams: String, fileList: List<FileUploadResult>) {
        SydeZoApi.updateProductImgBatch(
            view!!,
            extParams,
            fileList,
            object : JsonResponseValidator<String?>(view!!, JsonParser()) {
                override fun onError(call: Call, exception: Exception, id: Int) {
                    // If the exception has no message, nothing is posted, and the view gets no
                    // result for this failure.
                    val errorMessage = exception.message ?: return
                    uploadResultLiveData.postValue(Resource.error(errorMessage))
                }

                override fun onSucc(data: Any, code: String?, msg: String?, id: Int) {
                    // A null msg is passed on as an empty message.
                    val payload = Resource.successWithMessage(data as String, msg.orEmpty())
                    uploadResultLiveData.postValue(payload)
                }
            }
        )
    }

    fun uploadFiles(extParams: String, files: List<String>) {
        SydeZoApi.uploadFiles(view!!, files, object : FileUploader.BatchUploadCallback {
            override fun uploadBatchFail(errorMsg: String) {
                uploadResultLiveData.postValue(Resource.error(errorMsg))
            }

            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                // Second stage: the uploaded file results, not the original paths, are sent with
                // the same extParams.
                uploadWithExtParams(extParams, uploadResults)
            }
        })
    }
}
