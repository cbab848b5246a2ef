/*
 * Drives the recycle-transfer detail screen: it loads an order, scans devices out or in by IMEI,
 * and submits send or receive lists, each as a JSON parameter string passed to InventoryControl.
 * Results come back as BaseObserverData on three LiveData fields, which observeLiveData binds to
 * setOrderDetail, handleScanResult and handleSendResult on the activity. initViewModel must be
 * called first, because every request dereferences mContext with !!. Scan-out and scan-in share
 * one result channel, and so do send and receive, so the activity handles each pair the same way.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.RecycleTransferDetailActivity
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import com.gardevex.mylib.Tools.Tools

import okhttp3.Call

class RecycleTransferDetailViewModel : BaseViewModel<RecycleTransferDetailActivity>() {

    /**
     * Set only by initViewModel; it is null until then, which makes any request throw.
     */
    private var mContext: Context? = null

    //订单详情数据
    private val mDetailData = MutableLiveData<BaseObserverData<TransferOrderDetailBean>>()

    //扫描结果数据
    private val mScanResultData = MutableLiveData<BaseObserverData<TransferScanResultBean>>()

    //发货、收货结果
    private val mSendResultData = MutableLiveData<BaseObserverData<String>>()

    override fun observeLiveData() {
        mViewInstance?.run {
            // Each LiveData is bound to one activity handler with the activity as the lifecycle
            // owner; a null mViewInstance skips all three bindings.
            mDetailData.observe(this, Observer {
                setOrderDetail(it)
            })
            mScanResultData.observe(this, Observer {
                handleScanResult(it)
            })
            mSendResultData.observe(this, Observer {
                handleSendResult(it)
            })

        }
    }

    fun initViewModel(context: Context) {
        mContext = context
    }

    /**
     * 获取详情
     */
    fun getOrderDetail(id: String, areaId: String, transferType: Int) {
        // Builds a fastjson object with the id, areaId and transferType keys; this id is the order
        // id and is unrelated to the callback's id parameter.
        val paramStr = JSONObject().let {
            it["id"] = id
            it["areaId"] = areaId
            it["transferType"] = transferType
            it.toJSONString()
        }
        InventoryControl.getRecycleTransferDetail(mContext!!, paramStr, object : ResultCallback<TransferOrderDetailBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with a null message posts nothing, which leaves the screen without
                // a result.
                e.message?.let {
                    mDetailData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mDetailData.value = BaseObserverData.obtainSuccData(response as TransferOrderDetailBean)
            }

        })
    }

    /**
     * 根据IMEI扫描调出
     */
    fun transferOutScan(transferId: String, imei: String) {
        val paramStr = JSONObject().let {
            it["transferId"] = transferId
            it["imei"] = imei
            it.toJSONString()
        }
        InventoryControl.recycleTransferOutScan(mContext!!, paramStr, object : ResultCallback<TransferScanResultBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mScanResultData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Passes extraMsg, an empty string and the callback's requestCode along with the
                // bean; extraMsg!! throws if the server sent none.
                mScanResultData.value = BaseObserverData.obtainSuccData(response as TransferScanResultBean, extraMsg!!, "", requestCode)
            }

        })
    }

    /**
     * 根据IMEI扫描调入
     */
    fun transferInScan(transferId: String, imei: String) {
        val paramStr = JSONObject().let {
            it["transferId"] = transferId
            it["imei"] = imei
            it.toJSONString()
        }
        // Uses the same request shape and result channel as transferOutScan, so handleScanResult
        // receives both kinds of scan.
        InventoryControl.recycleTransferInScan(mContext!!, paramStr, object : ResultCallback<TransferScanResultBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mScanResultData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mScanResultData.value = BaseObserverData.obtainSuccData(response as TransferScanResultBean, extraMsg!!, "", requestCode)
            }

        })
    }

    /**
     * 发货
     */
    fun transferSend(transferId: String, submitList: MutableList<TransferScanResultBean>) {
        // Uses each item's mkcId, falling back to its imei when Tools.isEmpty reports the mkcId
        // empty: the items (mkcId "101") and (no mkcId, imei "A1") give ["101", "A1"].
        val mkcs = mutableListOf<String>().apply {
            submitList.forEach {
                add(if (Tools.isEmpty(it.mkcId)) it.imei else it.mkcId!!)
            }
        }
        val paramStr = JSONObject().let {
            it["transferId"] = transferId
            // JSONArray.toJSON turns the list into a fastjson array, so the body carries mkcIds as
            // a JSON array.
            it["mkcIds"] = JSONArray.toJSON(mkcs)
            it.toJSONString()
        }
        InventoryControl.recycleTransferSend(mContext!!, paramStr, object : ResultCallback<String>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mSendResultData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Only extraMsg is forwarded; the response body itself is discarded.
                mSendResultData.value = BaseObserverData.obtainSuccData(extraMsg!!)
            }

        })
    }

    /**
     * 收货
     */
    fun transferReceive(transferId: String, submitList: MutableList<TransferScanResultBean>) {
        val mkcs = mutableListOf<String>().apply {
            submitList.forEach {
                add(if (Tools.isEmpty(it.mkcId)) it.imei else it.mkcId!!)
            }
        }
        val paramStr = JSONObject().let {
            it["transferId"] = transferId
            // The plain list is stored directly; toJSONString serializes it as a JSON array of the
            // same strings.
            it["mkcIds"] = mkcs
            it.toJSONString()
        }
        InventoryControl.recycleTransferReceive(mContext!!, paramStr, object : ResultCallback<String>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    // Shares mSendResultData with transferSend, so handleSendResult cannot tell a
                    // failed receive from a failed send by the channel alone.
                    mSendResultData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mSendResultData.value = BaseObserverData.obtainSuccData(extraMsg!!)
            }

        })
    }
}
