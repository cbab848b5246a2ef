/*
 * Loads paged repair transfer lists, looks up one scanned order, and submits orders for transfer
 * out or transfer in, using the context each caller passes. Results flow through three public
 * LiveData fields: one for lists, one for scans, and one for commits. Both commit methods post
 * into the commit field, so its observer gets outcomes of either direction through the same view
 * method. Success data from list and scan requests is tagged with the query type as a string,
 * while commit success carries the server's extraMsg.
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
import com.soldalin.inventory.activity.RepairTransferBaseActivity
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

class RepairTransferViewModel : BaseViewModel<RepairTransferBaseActivity>() {

    val mTransferListData = MutableLiveData<BaseObserverData<PagingBean<RepairTransferListBean>>>()
    val mScanResult = MutableLiveData<BaseObserverData<RepairTransferDetailBean?>>()
    val mCommitResult = MutableLiveData<BaseObserverData<String>>()

    /**
     * Observers are attached only when the view instance exists. Each one forwards its LiveData's
     * value to the matching activity method.
     */
    override fun observeLiveData() {
        val viewInstance = mViewInstance
        viewInstance?.let { view ->
            mTransferListData.observe(view, Observer {
                view.getTransferListResult(it)
            })
            mScanResult.observe(view, Observer {
                view.onOrderScanResult(it)
            })
            mCommitResult.observe(view, Observer {
                view.onCommitOrderResult(it)
            })
        }
    }


    /**
     * Page size is fixed at 10, and queryType is sent as well as deciding which area key is used.
     * For example, queryType 2 with area "A" sends toAreaId "A" and queryType 2.
     */
    fun getRepairTransferList(context: Context, current: Int, queryType: Int, area: String?){
        val request = JSONObject().apply {
            this["current"] = current
            this["size"] = 10
            // query type 1 filters by source area, anything else by target area
            if (queryType == 1) {
                this["fromAreaId"] = area
            } else {
                this["toAreaId"] = area
            }
            this["queryType"] = queryType
        }.toJSONString()

        InventoryControl.getRepairTransferList(context, request, object : ResultCallback<PagingBean<RepairTransferListBean>>(context, JsonParser()){
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // If the exception has no message, the value is set to null, so the observer
                // receives null rather than failure data.
                mTransferListData.value = e.message?.let {
                    BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // queryType is passed as a string, e.g. 1 becomes "1", so the page carries the
                // query that produced it.
                mTransferListData.value = BaseObserverData.obtainSuccData(response as PagingBean<RepairTransferListBean>, queryType.toString())
            }

        })
    }

    /**
     * The scanned id is sent as afterServicesId, and queryType is sent as operationType.
     */
    fun scanRepairTransferOrder(context: Context, id: String, queryType: Int){
        val request = JSONObject().apply {
            this["afterServicesId"] = id
            this["operationType"] = queryType
        }.toJSONString()

        InventoryControl.scanRepairTransferOrder(context, request, object : ResultCallback<RepairTransferDetailBean>(context, JsonParser()){
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // As with the list request, a message-less exception posts null.
                mScanResult.value = e.message?.let { BaseObserverData.obtainFailData(it)}
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mScanResult.value = BaseObserverData.obtainSuccData(response as RepairTransferDetailBean, queryType.toString())
            }
        })
    }

    /**
     * Builds one entry per order, each with the same from and to area. An empty list sends an
     * empty dtoList.
     */
    fun commitRepairTransferOut(context: Context, fromArea: String?, toArea: String?, list: List<RepairTransferDetailBean>){
        val subOrderList = mutableListOf<JSONObject>()
        list.forEach {
            subOrderList.add(JSONObject().apply {
                this["afterServicesId"] = it.id
                this["fromAreaId"] = fromArea
                this["toAreaId"] = toArea
            })
        }
        val request = JSONObject().apply {
            this["dtoList"] = subOrderList
        }.toJSONString()

        InventoryControl.commitRepairTransferOut(context, request, object : ResultCallback<String>(context, JsonParser()){
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mCommitResult.value = e.message?.let {
                    BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // extraMsg must be non-null here, since the non-null assertion throws inside the
                // callback otherwise.
                mCommitResult.value = BaseObserverData.obtainSuccData(response as String, extraMsg!!)
            }

        })
    }

    /**
     * Only the order ids are sent, as the afterServicesIds array; unlike transfer out, no areas go
     * with the request.
     */
    fun commitRepairTransferIn(context: Context, list: List<RepairTransferDetailBean>){
        val subOrderList = mutableListOf<Any?>()
        list.forEach {
            subOrderList.add(it.id)
        }
        val request = JSONObject().apply {
            this["afterServicesIds"] = subOrderList
        }.toJSONString()

        InventoryControl.commitRepairTransferIn(context, request, object : ResultCallback<String>(context, JsonParser()){
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mCommitResult.value = e.message?.let {
                    BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The result goes to the same commit LiveData as transfer out, with extraMsg again
                // required to be non-null.
                mCommitResult.value = BaseObserverData.obtainSuccData(response as String, extraMsg!!)
            }

        })
    }
}
