/*
 * Loads the order types and the filtered order list through one OrderApi instance and posts each
 * result to its own LiveData, which loadData binds to the activity. loadOrders serializes the
 * filter with Gson and drives the activity's loading indicator: it is set from isLoading before
 * the request and always hidden once either outcome is posted. loadOrderTypes leaves the indicator
 * alone.
 */
package app.user.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.OrderApi
import callback2.JsonParser
import com.ch999.soldalin.user.bean.OrderFilterBean
import com.ch999.soldalin.user.bean.OrderListBean
import com.ch999.soldalin.user.bean.OrderTypeBean
import com.ch999.soldalin.user.view.activity.OrderListActivity
import com.google.gson.Gson
import okhttp3.Call

class OrderListViewModel : BaseViewModel<OrderListActivity>() {
    private val orderRepository = OrderApi()

    private val orderTypesResult = MutableLiveData<Resource<List<OrderTypeBean>>>()
    private val orderListResult = MutableLiveData<Resource<OrderListBean>>()

    override fun loadData() {
        val activity = view ?: return
        // These observers call the captured activity directly instead of reading view again at
        // delivery time.
        orderTypesResult.observe(activity) { activity.onOrderTypeResult(it) }
        orderListResult.observe(activity) { activity.onOrderListResult(it) }
    }

    fun loadOrders(context: Context, isLoading: Boolean, filterBean: OrderFilterBean?) {
        view?.showLoading(isLoading)
        // Gson writes a null filter as the text null, so the request is still sent with that body.
        val params = Gson().toJson(filterBean)
        orderRepository.loadUserOrders(context, params, object :
            JsonResponseValidator<OrderListBean>(context, JsonParser()) {
            override fun onSucc(bean: Any?, extra: String?, extraMsg: String?, id: Int) {
        bean as OrderListBean
                // postValue lets these callbacks set results from any thread; the indicator is
                // hidden only after the value is queued.
                orderListResult.postValue(Resource.success(bean))
                view?.showLoading(false)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A message-less error posts its string form; the loading indicator is hidden too.
                (e.message ?: e.toString()).let { orderListResult.postValue(Resource.error(it)) }
                view?.showLoading(false)
            }
        })
    }

    fun loadOrderTypes(context: Context) {
        orderRepository.loadOrderTypes(context, object :
            JsonResponseValidator<List<OrderTypeBean>>(context, JsonParser()) {
            override fun onSucc(
                bean: Any,
                extra: String?,
                extraMsg: String?,
                id: Int,
            ) {
                // The cast is unchecked, so the element type of the list is not verified at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                orderTypesResult.postValue(Resource.success(bean as List<OrderTypeBean>))
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let { orderTypesResult.postValue(Resource.error(it)) }
            }
        })
    }
}
