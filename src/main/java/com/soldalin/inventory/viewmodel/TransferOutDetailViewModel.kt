/*
 * Runs the detail screen of a transfer order: it fetches the order, sends each scanned IMEI for
 * outbound or inbound checking, and submits the scanned items to send or receive the transfer.
 * Each request builds a JSON string body and hands it to InventoryControl with a ResultCallback.
 * The outcome becomes a BaseObserverData on one of three LiveData that TransferOutDetailActivity
 * observes. The two scan calls share mScanResultData and the send and receive calls share
 * mSendResultData, so the activity handles each pair through one handler. initViewModel must run
 * first, because every request dereferences mContext with !!.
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
import com.soldalin.inventory.activity.TransferOutDetailActivity
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

class TransferOutDetailViewModel : BaseViewModel<TransferOutDetailActivity>() {

    private val mDetailData = MutableLiveData<BaseObserverData<TransferOrderDetailBean?>>()
    /**
     * Fed by both transferOutScan and transferInScan.
     */
    private val mScanResultData = MutableLiveData<BaseObserverData<TransferScanResultBean?>>()
    /**
     * Fed by both transferSend and transferReceive. A success carries the server's extraMsg text
     * rather than the parsed response.
     */
    private val mSendResultData = MutableLiveData<BaseObserverData<String?>>()

    private var mContext: Context? = null


    /**
     * Registers the three observers with the activity as lifecycle owner. The callbacks assign
     * value directly, which LiveData allows only on the main thread.
     */
    override fun observeLiveData() {
        mViewInstance?.apply {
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
     * Requests the detail of order id in areaId. transferType goes into the body as a number
     * alongside the two string keys.
     */
    fun getOrderDetail(id : String, areaId : String, transferType : Int) {
        val objects = JSONObject().apply {
            put("id", id)
            put("areaId", areaId)
            put("transferType", transferType)
        }
        val params = objects.toJSONString()

        InventoryControl.getTransferDetail(mContext!!,params,object : ResultCallback<TransferOrderDetailBean>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // A null exception message falls back to the exception's string form, here and in
                // the other requests.
                mDetailData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mDetailData.value = BaseObserverData.obtainSuccData(response as TransferOrderDetailBean)
            }

        })
    }

    fun transferOutScan(areaId : String,transferId : String, imei : String) {
        val objects = JSONObject().apply {
            put("areaId", areaId)
            put("transferId", transferId)
            put("imei", imei)
        }
        val params = objects.toJSONString()

        InventoryControl.transferOutScan(mContext!!,params,object : ResultCallback<TransferScanResultBean>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mScanResultData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // On success, extraMsg must be non-null or the !! throws. It is passed, with an
                // empty string and the callback's requestCode, into the success data.
                mScanResultData.value = BaseObserverData.obtainSuccData(response as TransferScanResultBean, extraMsg!!, "", requestCode)
            }

        })
    }

    /**
     * Same body and result path as transferOutScan; only the InventoryControl endpoint differs.
     */
    fun transferInScan(areaId : String,transferId : String, imei : String) {
        val objects = JSONObject().apply {
            put("areaId", areaId)
            put("transferId", transferId)
            put("imei", imei)
        }
        val params = objects.toJSONString()

        InventoryControl.transferInScan(mContext!!,params,object : ResultCallback<TransferScanResultBean>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mScanResultData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mScanResultData.value = BaseObserverData.obtainSuccData(response as TransferScanResultBean, extraMsg!!, "", requestCode)
            }

        })
    }

    /**
     * The list is converted with JSONArray.toJSON and stored under the key products, so the
     * scanned beans are serialised into that array of the body.
     */
    fun transferSend(areaId : String,transferId : String,submitList : List<TransferScanResultBean?>) {
        val objects = JSONObject().apply {
            put("areaId", areaId)
            put("transferId", transferId)
            put("products", JSONArray.toJSON(submitList))
        }
        val params = objects.toJSONString()

        InventoryControl.transferSend(mContext!!,params,object : ResultCallback<String>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mSendResultData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The parsed String response is ignored; the observer receives extraMsg, which
                // must be non-null here.
                mSendResultData.value = BaseObserverData.obtainSuccData(extraMsg!!)
            }

        })
    }

    /**
     * Unlike transferSend, no areaId is sent and the list goes under transferProducts. Results
     * still arrive on the same mSendResultData.
     */
    fun transferReceive(transferId : String,submitList: MutableList<TransferScanResultBean?>) {
        val objects = JSONObject().apply {
            put("transferId", transferId)
            put("transferProducts", JSONArray.toJSON(submitList))
        }
        val params = objects.toJSONString()

        InventoryControl.transferReceive(mContext!!,params,object : ResultCallback<String>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                mSendResultData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mSendResultData.value = BaseObserverData.obtainSuccData(extraMsg!!)
            }

        })
    }
}
