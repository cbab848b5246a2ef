/*
 * Drives TransferOutActivity's order list and its filter options by posting the results of two
 * InventoryControl requests into separate LiveData streams, which loadData connects to the
 * activity. attachContext must be called before either load method, because both dereference the
 * context with !! for the request and for the validator. Each error callback posts the exception
 * message as Resource.error, or the exception's toString when the message is null.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import callback2.JsonParser
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.activity.TransferOutActivity
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean
import okhttp3.Call

/**
 * [TransferOutActivity] 的 ViewModel。
 */
class TransferOutViewModel : BaseViewModel<TransferOutActivity>() {

    /**
     * Stays null until attachContext runs, and both request methods assume it has been set.
     */
    private var context: Context? = null

    private val orderListLiveData = MutableLiveData<Resource<PagingBean<TransferOrderListBean>>>()
    private val filterLiveData = MutableLiveData<Resource<TransferFilterBean>>()

    /**
     * 注入请求所需的 `Context`。
     */
    fun attachContext(context: Context) {
        this.context = context
    }

    /**
     * 订阅订单分页与筛选接口结果，回调给 Activity。
     */
    override fun loadData() {
        // Each call registers fresh lifecycle-bound observers, so calling this repeatedly makes
        // the activity receive every result once per call.
        view?.let { activity ->
            orderListLiveData.observe(activity) {
                activity.onOrdersLoaded(it)
            }
            filterLiveData.observe(activity) {
                activity.onFilterLoaded(it)
            }
        }
    }

    /**
     * 按调拨类型请求筛选项，结果写入 [filterLiveData]。
     */
    fun loadTransferFilter(transferType: Int) {
        // For transferType 1 the body is {"transferType":1}.
        val data = JSONObject().also {
            it["transferType"] = transferType
        }.toJSONString()
        InventoryControl.getTransferFilter(
            context!!,
            data,
            object : JsonResponseValidator<TransferFilterBean>(context!!, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let { filterLiveData.postValue(Resource.error(it)) }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    filterLiveData?.postValue(Resource.success(response as TransferFilterBean))
                }
            }
        )
    }

    /**
     * 请求调拨订单分页（每页 10 条）；关键字与筛选 id 由调用方拼装进 body。
     */
    fun loadTransferOrders(
        areaId: String,
        transferType: Int,
        key: String,
        current: Int,
        ids: Map<String, String>?
    ) {
        // For areaId "12", type 1, page 3, key "abc" and ids {"status":"2"}, the body holds areaId
        // "12", transferType 1, current 3, size 10, key "abc" and status "2".
        val data = JSONObject().also {
            it["areaId"] = areaId
            it["transferType"] = transferType
            it["current"] = current
            // The size is fixed here, and callers can only choose the page through current.
            it["size"] = 10
            it["key"] = key
            // The ids entries are written after the fixed fields, so an entry named "key" or
            // "size" replaces that field's value, and a null map adds nothing.
            ids?.forEach { (name, value) -> it[name] = value }
        }.toJSONString()
        InventoryControl.getTransferPage(
            context!!,
            data,
            object : JsonResponseValidator<PagingBean<TransferOrderListBean>>(context!!, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let { orderListLiveData.postValue(Resource.error(it)) }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    orderListLiveData?.postValue(
                        Resource.success(response as PagingBean<TransferOrderListBean>)
                    )
                }
            }
        )
    }
}
