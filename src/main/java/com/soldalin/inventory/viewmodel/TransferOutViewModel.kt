/*
 * Loads transfer-out orders and their filter options for TransferOutActivity and hands the results
 * back through LiveData. getOrderList and getFilter each build a JSON body, call InventoryControl,
 * and post either success data or a failure message into their own LiveData. observeLiveData
 * routes those values into view.setOrderList and view.setFilterData. initViewModel must run before
 * either request, because both dereference mContext with !!.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.TransferOutActivity
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

class TransferOutViewModel : BaseViewModel<TransferOutActivity>() {
    private val mOrderListData: MutableLiveData<BaseObserverData<PagingBean<TransferOrderListBean>>> = MutableLiveData()
    private val mFilterData: MutableLiveData<BaseObserverData<TransferFilterBean>> = MutableLiveData()
    private var mContext: Context? = null

    /**
     * Observers are registered with the view as lifecycle owner, so LiveData delivers results only
     * while it is active. Nothing is observed if mViewInstance is null at this point.
     */
    override fun observeLiveData() {
        mViewInstance?.let { view ->
            mOrderListData.observe(view) {
                view.setOrderList(it)
            }
            mFilterData.observe(view) {
                view.setFilterData(it)
            }
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
    }

    /**
     * Requests one page of ten orders, with page sent as current. The paramsMap entries are
     * written last, so an entry named key or size replaces the value set above; for example,
     * size=20 yields pages of twenty.
     */
    fun getOrderList(areaId: String, transferType: Int, key: String, page: Int, paramsMap: Map<String, String>?) {
        val json = JSONObject()
        json["areaId"] = areaId
        json["transferType"] = transferType
        json["current"] = page
        json["size"] = 10
        json["key"] = key
        paramsMap?.forEach {
            json[it.key] = it.value
        }
        InventoryControl.getTransferList(mContext!!, json.toJSONString(), object :
            ResultCallback<PagingBean<TransferOrderListBean>>(mContext!!, JsonParser()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mOrderListData.value = BaseObserverData.obtainSuccData(response as PagingBean<TransferOrderListBean>)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception without a message posts nothing, so the view gets no failure update
                // for that request.
                e.message?.let {
                    mOrderListData.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }

    fun getFilter(transferType: Int) {
        val json = JSONObject()
        json["transferType"] = transferType
        InventoryControl.getTransferFilter(mContext!!, json.toJSONString(), object :
            ResultCallback<TransferFilterBean>(mContext!!, JsonParser()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mFilterData.value = BaseObserverData.obtainSuccData(response as TransferFilterBean)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mFilterData.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }
}
