/*
 * View model for creating a work order. It loads the work order type options and submits a new
 * order. Each repository callback is turned into a success or error Resource and posted on its own
 * LiveData for the activity to observe. loadData is empty, so the activity must call
 * loadWorkOrderTypes itself.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.api.WorkOrderRepository
import app.net.callback.NoOpCallback
import com.ch999.upload.library.FileUploadResult
import com.soldalin.menu.activity.CreateWorkOrderActivity
import com.soldalin.menu.bean.WorkOrderTypeEnumData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource

class CreateWorkOrderPresenter : BaseViewModel<CreateWorkOrderActivity>() {
    val apiService by lazy { WorkOrderRepository() }

    val workOrderTypeLiveData = MutableLiveData<Resource<WorkOrderTypeEnumData>>()
    var fileUploadLiveData = MutableLiveData<Resource<List<FileUploadResult>>>()
    val resultLiveData = MutableLiveData<Resource<Any>>()
    override fun loadData() {

    }

    /**
     * json goes to the repository unchanged. Success carries the raw response, and failure carries
     * the error message, or an empty string when there is none.
     */
    fun submitWorkOrder(json: Any){
        apiService.saveWorkOrderInfo(json,object : NoOpCallback<Any>(){
            override fun onSuccess(result: Any) {
                // Assigning value calls setValue, which requires this callback to run on the main
                // thread.
                resultLiveData.value = Resource.success(result)
            }

            override fun onError(e: Throwable) {
                resultLiveData.value = Resource.error(e.message ?: "")
            }
        })
    }



    /**
     * Every call posts a fresh Resource, so a retry after an error replaces the error state.
     */
    fun loadWorkOrderTypes(){
        apiService.getWorkOrderTypes(object : NoOpCallback<WorkOrderTypeEnumData>(){
            override fun onSuccess(result: WorkOrderTypeEnumData) {
                workOrderTypeLiveData.value = Resource.success(result)
            }

            override fun onError(e: Throwable) {
                workOrderTypeLiveData.value = Resource.error(e.message ?: "")
            }

        })
    }
}
