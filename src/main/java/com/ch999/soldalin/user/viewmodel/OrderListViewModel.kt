/*
 * Loads order-type tabs and filtered order lists for OrderListActivity through one OrderControl.
 * Each outcome is posted as a BaseObserverData into one of two LiveData fields, which
 * observeLiveData routes to handleTypesResult and handleOrderListResult. Each request takes its
 * Context as an argument, so no initModel call is needed before use.
 */
package com.ch999.soldalin.user.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.ch999.soldalin.user.bean.OrderFilterBean
import com.ch999.soldalin.user.bean.OrderListBean
import com.ch999.soldalin.user.bean.OrderTypeBean
import com.ch999.soldalin.user.control.OrderControl
import com.ch999.soldalin.user.view.activity.OrderListActivity
import com.google.gson.Gson
import callback2.JsonParser

import okhttp3.Call

class OrderListViewModel : BaseViewModel<OrderListActivity>(){

    internal val mOrderTypeResult = MutableLiveData<BaseObserverData<MutableList<OrderTypeBean>>>()
    /**
     * The payload type is nullable to match the activity handler, though onSucc posts a non-null
     * bean.
     */
    internal val mOrderListResult = MutableLiveData<BaseObserverData<OrderListBean?>>()
    private val mControl = OrderControl()

    override fun observeLiveData() {
        mViewInstance?.apply {
            mOrderTypeResult.observe(this as LifecycleOwner,object : Observer<BaseObserverData<MutableList<OrderTypeBean>>>{
                override fun onChanged(result: BaseObserverData<MutableList<OrderTypeBean>>) {
                    // this@apply is the activity itself, the same object that owns the observer's
                    // lifecycle.
                    this@apply.handleTypesResult(result)
                }
            })
            mOrderListResult.observe(this as LifecycleOwner,object : Observer<BaseObserverData<OrderListBean?>>{
                override fun onChanged(result: BaseObserverData<OrderListBean?>) {
                    this@apply.handleOrderListResult(result)
                }
            })
        }
    }

    fun getOrderTypes(context: Context){
        mControl.getOrderTypes(context,object:
            ResultCallback<List<OrderTypeBean>>(context,JsonParser()){
            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                // The callback is typed as List, but the response is cast to MutableList to match
                // the LiveData. On the JVM a java.util.List such as ArrayList passes this cast.
                mOrderTypeResult.value = BaseObserverData.obtainSuccData(response as MutableList<OrderTypeBean>)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // Errors with a null message fall back to the exception's description.
                (e.message ?: e.toString()).apply {
                    mOrderTypeResult.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }

    fun getOrderList(context: Context,filterBean: OrderFilterBean?){
        // The filter is serialized with Gson as the request body. A null filter becomes the JSON
        // text null rather than an empty object.
        mControl.getOrderList(context,Gson().toJson(filterBean),object:
            ResultCallback<OrderListBean>(context,JsonParser()){
            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                mOrderListResult.value = BaseObserverData.obtainSuccData(response as OrderListBean)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).apply {
                    mOrderListResult.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }
}
