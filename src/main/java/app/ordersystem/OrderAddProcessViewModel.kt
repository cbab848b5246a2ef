/*
 * Backs the screen that adds a processing entry to a work order by uploading chosen files and
 * saving the entry's text with a list of upload results. Each request reports its outcome by
 * setting a LiveData field. loadData binds that field to the activity's handler. Because LiveData
 * keeps its latest value, a result set before loadData still reaches the screen once it observes.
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
import com.soldalin.menu.activity.OrderSystemAddProcessActivity

class OrderAddProcessViewModel : BaseViewModel<OrderSystemAddProcessActivity>() {

    /**
     * Created on first use, not when the view model is built.
     */
    private val apiClient by lazy { WorkOrderRepository() }
    val saveResult = MutableLiveData<Resource<Boolean>>()
    val uploadResult = MutableLiveData<Resource<List<FileUploadResult>>>()

    override fun loadData() {
        // With no view attached, nothing is observed. The activity is the lifecycle owner, so
        // updates arrive only while it is started, and observers are removed when it is destroyed.
        view?.apply {
            saveResult.observe(this, this::onAddResult)
            uploadResult.observe(this, this::onUploadResult)
        }
    }

    fun submitProcess(workOrderId: Int, content: String, files: List<FileUploadResult>) {
        // These three keys form the body passed to addWorkOrderLog.
        val map = JsonObject()
        map["workOrderId"] = workOrderId
        map["content"] = content
        map["files"] = files
        apiClient.addWorkOrderLog(map, object : NoOpCallback<Any>() {
            override fun onSuccess(response: Any) {
                // The response body is ignored, so success always carries true.
                saveResult.value = Resource.success(true)
            }

            override fun onError(e: Throwable) {
                // A throwable with no message yields an empty error text.
                saveResult.value = Resource.error(e.message ?: "")
            }
        })
    }

    fun uploadFiles(uris: Map<String, Uri>) {
        // Without a view, this returns before uploading and sets no result, so the screen gets no
        // callback.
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
