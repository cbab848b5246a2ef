/*
 * Fetches transfer filter options and paged transfer orders for a RecycleTransferActivity and
 * delivers each outcome through LiveData. The host calls attachContext first, because both loaders
 * force-unwrap context and would throw without it. loadData then subscribes the attached view, so
 * filter results reach onFilterResult and order pages reach onOrdersResult. loadFilter and
 * loadOrders serialize their arguments into a fastjson string and pass it to InventoryControl with
 * a JsonResponseValidator. That callback posts Resource.success with the parsed bean, or
 * Resource.error with the exception text, into the matching LiveData.
 */
package app.inventory.viewmodel
import com.alibaba.fastjson.JSONObject

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import callback2.JsonParser
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.activity.RecycleTransferActivity
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean

class RecycleTransferPresenter : BaseViewModel<RecycleTransferActivity>() {

     var context: Context? = null

    // 给 Activity 用的 LiveData
    val transferOrders = MutableLiveData<Resource<PagingBean<TransferOrderListBean>>>()
    val transferFilter = MutableLiveData<Resource<TransferFilterBean>>()

    /**
     * Observers follow the activity's lifecycle; if view is null nothing subscribes and later
     * results reach no one. Each call adds a new pair of observers, so calling it twice delivers
     * every result twice.
     */
    override fun loadData() {
        view?.let { activity ->
            transferOrders.observe(activity) { resource ->
                activity.onOrdersResult(resource)
            }
            transferFilter.observe(activity) { resource ->
                activity.onFilterResult(resource)
            }
        }
    }


    /**
     * 调用：加载筛选条件
     */
    fun loadFilter(areaId: String, transferType: Int) {
        InventoryControl.getRecoverTransferFilter(
            context!!,
            com.alibaba.fastjson.JSONObject().apply {
                put("areaId", areaId)
                put("transferType", transferType)
            }.toJSONString(),
            object : JsonResponseValidator<TransferFilterBean>(context!!, JsonParser()) {
                override fun onSucc(response: Any?,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
        response as TransferFilterBean
                    // setValue, unlike postValue, must run on the main thread, so onSucc and
                    // onError have to be invoked there.
                    transferFilter.setValue(Resource.success(response))
                }

                override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                    // An exception with a null message posts its string form, so observers still
                    // get the error.
                    (e.message ?: e.toString()).let {
                        transferFilter.setValue(Resource.error(it))
                    }
                }
            }
        )
    }

    /**
     * 调用：加载分页订单列表
     */
    fun loadOrders(areaId: String, transferType: Int, key: String, current: Int, extraParams: Map<String, String>?) {
        InventoryControl.getTransferOrderPage(
            context!!,
            com.alibaba.fastjson.JSONObject().apply {
                put("areaId", areaId)
                put("transferType", transferType)
                put("current", current)
                // Page size is fixed at 10; current is sent unchanged, so it alone picks which
                // block of 10 orders comes back.
                put("size", 10)
                put("key", key)
                // Extra entries are put last, so a key like areaId in extraParams overwrites the
                // value set above; a null map adds nothing.
                extraParams?.forEach { (k, v) -> put(k, v) }
            }.toJSONString(),
            object : JsonResponseValidator<PagingBean<TransferOrderListBean>>(context!!, JsonParser()) {
                override fun onSucc(response: Any?,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
        response as PagingBean<TransferOrderListBean>
                    transferOrders.setValue(Resource.success(response))
                }

                override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferOrders.setValue(Resource.error(it))
                    }
                }
            }
        )
    }

    /**
     * The same context also goes to each validator, so it must outlive any request still in
     * flight.
     */
    fun attachContext(context: Context) {
        this.context = context
    }

}
