/*
 * Fetches a paged list of recycle transfer orders and the filter options for them. Each result
 * goes into its own LiveData, which the activity observes. initViewModel must run before either
 * request, because both dereference the stored context with a non-null assertion. Each request
 * builds a fastjson body and hands it to InventoryControl, and its callback turns the reply into
 * success or failure data. The view receives results only through the observers wired in
 * observeLiveData.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.RecycleTransferActivity
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

class RecycleTransferViewModel : BaseViewModel<RecycleTransferActivity>(){

    private var mContext: Context? = null

    private val mOrderListData = MutableLiveData<BaseObserverData<PagingBean<TransferOrderListBean>>>()
    private val mFilterData = MutableLiveData<BaseObserverData<TransferFilterBean>>()

    /**
     * Observers are attached only when a view instance exists, and they are bound to its
     * lifecycle. They forward order list results to setOrderList and filter results to
     * setFilterData.
     */
    override fun observeLiveData() {
        val observeView = mViewInstance
        observeView?.let {
            mOrderListData.observe(observeView, Observer { orderList ->
                observeView.setOrderList(orderList)
            })
            mFilterData.observe(observeView, Observer { filterData ->
                observeView.setFilterData(filterData)
            })
        }
    }

    fun initViewModel(context: Context){
        mContext = context
    }


    /**
     * Page size is fixed at 10. paramsMap entries are written after the fixed keys, so an entry
     * such as "size" to "20" replaces that 10, and a "key" entry replaces the key argument.
     */
    fun getRecycleTransferList(areaId: String, transferType: Int, key:String, page:Int, paramsMap:Map<String, String>?){
        val requestJson: String = JSONObject().apply {
            this["areaId"] = areaId
            this["transferType"] = transferType
            this["current"] = page
            this["size"] = 10
            this["key"] = key
            paramsMap?.entries?.forEach {
                this[it.key] = it.value
            }
        }.toJSONString()
        InventoryControl.getRecycleTransferList(mContext!!, requestJson, object : ResultCallback<PagingBean<TransferOrderListBean>>(mContext!!, JsonParser()){
            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception without a message posts nothing, so the view is not told about that
                // failure.
                e.message?.let {
                    mOrderListData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mOrderListData.value = BaseObserverData.obtainSuccData(response as PagingBean<TransferOrderListBean>)
            }
        })
    }

    /**
     * Sends only area and transfer type, with no paging or search key.
     */
    fun getFilter(areaId: String, transferType: Int){
        val requestJson: String = JSONObject().apply {
            this["areaId"] = areaId
            this["transferType"] = transferType
        }.toJSONString()
        InventoryControl.getRecycleTransferFilter(mContext!!, requestJson, object : ResultCallback<TransferFilterBean>(mContext!!, JsonParser()){
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let{
                    mFilterData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mFilterData.value = BaseObserverData.obtainSuccData(response as TransferFilterBean)
            }
        })
    }
}
