/*
 * Backs the work-order handling screen. It uploads files and submits an operation whose JSON body
 * the caller builds, then reports each outcome through LiveData. loadData binds the two result
 * fields to the activity's handlers. Because LiveData keeps its latest value, a result set earlier
 * is delivered once observing starts.
 */
package app.ordersystem

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.WorkOrderRepository
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import com.alibaba.fastjson.JSONObject as JsonObject
import app.net.callback.NoOpCallback
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.soldalin.menu.activity.OrderSystemDealActivity

class OrderDealViewModel : BaseViewModel<OrderSystemDealActivity>() {

    private val apiClient: WorkOrderRepository by lazy { WorkOrderRepository() }
    val dealResult = MutableLiveData<Resource<String>>()
    val uploadResult = MutableLiveData<Resource<List<FileUploadResult>>>()

    override fun loadData() {
        // With no view, no observers are registered. The activity's lifecycle limits delivery to
        // when it is started.
        view?.apply {
            dealResult.observe(this, this::handleSaveResult)
            uploadResult.observe(this, this::handleUploadResult)
        }
    }

    fun submitDeal(json: JsonObject) {
        // The caller's JSON is sent unchanged, so its keys decide which operation is performed.
        apiClient.sendAppOperation(json, object : NoOpCallback<String>() {
            override fun onSuccess(response: String) {
                // The server's string response is passed through as the success payload.
                dealResult.value = Resource.success(response)
            }

            override fun onError(e: Throwable) {
                // A missing exception message becomes an empty string.
                dealResult.value = Resource.error(e.message ?: "")
            }
        })
    }

    fun uploadFiles(uris: Map<String, Uri>) {
        // Without a view, this returns before any upload and sets no result.
        apiClient.uploadFiles(view ?: return, "oa", uris, object : FileUploader.BatchUploadCallback {
            override fun uploadBatchFail(errorMsg: String) {
                uploadResult.value = Resource.error(errorMsg)
            }

            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                uploadResult.value = Resource.success(uploadResults)
            }

        })
    }

}
