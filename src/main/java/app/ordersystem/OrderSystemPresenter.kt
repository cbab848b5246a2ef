/*
 * View model for the work order list screen. It fetches four things from the repository: a page of
 * orders, the type options, whether the user may add orders, and whether the system is open. Three
 * of these use callbacks that wrap the outcome in a Resource. loadSystemOpen instead hands
 * systemOpenLiveData to the repository, which writes a Kotlin Result into it. Nothing loads
 * automatically, because loadData is empty.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.api.WorkOrderRepository
import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.bean.JavaPagingData
import com.soldalin.menu.activity.OrderSystemActivity
import com.soldalin.menu.bean.SystemOpenData
import com.soldalin.menu.bean.WorkOrderListNewData
import com.soldalin.menu.bean.WorkOrderTypeEnumData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource

class OrderSystemPresenter : BaseViewModel<OrderSystemActivity>() {
    val apiService by lazy { WorkOrderRepository() }
    val orderListLiveData = MutableLiveData<Resource<JavaPagingData<WorkOrderListNewData>>>()
    val workOrderTypeLiveData = MutableLiveData<Resource<WorkOrderTypeEnumData>>()
    val enabledLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * Holds a Result rather than a Resource, and is written by checkCanAdd rather than by this
     * class.
     */
    val systemOpenLiveData = MutableLiveData<Result<SystemOpenData>>()
    override fun loadData() {

    }

    fun loadSystemOpen() {
        apiService.checkCanAdd(systemOpenLiveData)
    }

    fun loadWorkOrderTypes() {
        apiService.getWorkOrderTypes(object : NoOpCallback<WorkOrderTypeEnumData>() {
            override fun onSuccess(result: WorkOrderTypeEnumData) {
                workOrderTypeLiveData.value = Resource.success(result)
            }

            override fun onError(e: Throwable) {
                workOrderTypeLiveData.value = Resource.error(e.message ?: "")
            }

        })
    }

    /**
     * json is the page query, sent unchanged. Each response replaces the previous value, so
     * observers see only the latest page.
     */
    fun loadOrderList(json: Any){
        apiService.getWorkOrderPage(json, object : NoOpCallback<JavaPagingData<WorkOrderListNewData>>() {
            override fun onError(e: Throwable) {
                orderListLiveData.value = Resource.error(e.message ?: "")
            }

            override fun onSuccess(result: JavaPagingData<WorkOrderListNewData>) {
                orderListLiveData.value = Resource.success(result)
            }
        })
    }

    /**
     * Errors and successes both land in enabledLiveData, so observers must check the Resource
     * status as well as the Boolean.
     */
    fun checkEnabled() {
        apiService.checkAddPermission( object : NoOpCallback<Boolean>() {
            override fun onError(e: Throwable) {
                enabledLiveData.value = Resource.error(e.message ?: "")
            }

            override fun onSuccess(result: Boolean) {
                enabledLiveData.value = Resource.success(result)
            }
        })
    }
}
