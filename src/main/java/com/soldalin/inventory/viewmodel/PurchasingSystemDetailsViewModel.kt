/*
 * Backs the purchase-order inspection details screen. Each request method sends JSON through
 * InventoryControl and turns the callback into a BaseObserverData wrapper that carries either the
 * parsed bean or an error message. Results for details, submission and printers are posted to
 * LiveData fields. observeLiveData subscribes the activity to those fields, so it receives each
 * posted value through its handler methods. The IMEI duplicate check skips LiveData: it stores its
 * wrapper in checkRepetitionBean and calls the activity handler directly.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.PurchasingSystemDetailsActivity
import com.soldalin.inventory.bean.CheckRepetitionBean
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingResultBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser

import okhttp3.Call

class PurchasingSystemDetailsViewModel : BaseViewModel<PurchasingSystemDetailsActivity>() {

    // 采购单详情
    val purchasingDetails: MutableLiveData<BaseObserverData<PurchasingDetailsBean>> = MutableLiveData()

    // 采购验货提交
    val submitResult: MutableLiveData<BaseObserverData<PurchasingResultBean>> = MutableLiveData()

    // 所有打印机列表
    val mPrintersResult: MutableLiveData<BaseObserverData<PrinterResultBean>> = MutableLiveData()

    // IMEI是否重复
    var checkRepetitionBean: BaseObserverData<List<CheckRepetitionBean>>? = null

    override fun observeLiveData() {
        // This observer is registered with mViewInstance!!, so the call throws if no view is
        // attached. The two observers below are simply skipped in that case.
        purchasingDetails.observe(mViewInstance!!, object : Observer <BaseObserverData<PurchasingDetailsBean>>{
            override fun onChanged(t: BaseObserverData<PurchasingDetailsBean>) {
                mViewInstance?.handlerDetailsData(t)
            }
        })
        mViewInstance?.let {
            submitResult.observe(it, object : Observer<BaseObserverData<PurchasingResultBean>> {
                override fun onChanged(t: BaseObserverData<PurchasingResultBean>) {
                    it.handlerSubmitResult(t)
                }
            })
            mPrintersResult.observe(it, object : Observer<BaseObserverData<PrinterResultBean>> {
                override fun onChanged(t: BaseObserverData<PrinterResultBean>) {
                    it.handlerPrinterListResult(t)
                }
            })
        }
    }

    /*
     * 获取采购清单详情
     * */
    fun getPurchasingDetails(context: Context, id: String, areaCode: String){
        // The areaCode argument is sent under the key areaId, next to the order id.
        val json = JSONObject().apply {
            put("id", id)
            put("areaId", areaCode)
        }
        InventoryControl.getPurchasingDetails(context, json.toJSONString(),
            object : ResultCallback<PurchasingDetailsBean>(context, JsonParser()){

                // When the exception has no message, nothing is posted, so the details observer
                // gets no failure update for that request.
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.message?.let {
                        purchasingDetails.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    // The unchecked cast assumes JsonParser produced a PurchasingDetailsBean; any
                    // other type throws ClassCastException inside the callback.
                    purchasingDetails.value = BaseObserverData.obtainSuccData(response as PurchasingDetailsBean)
                }
            })
    }

    /*
    * 检查IMEI是否重复
    * */
    fun checkIMEIRepetition(context: Context, json: String) {
        InventoryControl.checkIMEIRepetition(context, json, object :
            ResultCallback<List<CheckRepetitionBean>>(context, JsonParser()){
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Generic erasure means only the List type is checked at runtime, not the
                // CheckRepetitionBean elements.
                val list = response as List<CheckRepetitionBean>
                // extraMsg fills both message fields, with null turned into an empty string. The
                // last argument is the exception, which is null on success.
                checkRepetitionBean = BaseObserverData(list, true, extraMsg.orEmpty(), extraMsg.orEmpty(), id, null)
                // The handler is called directly rather than through LiveData, so it only runs if
                // a view is attached at this moment, and a later observer never receives the
                // result.
                mViewInstance?.handlerCheckRepetition(checkRepetitionBean!!)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A message-less exception neither updates checkRepetitionBean nor notifies the
                // view.
                e.message?.let {
                    checkRepetitionBean = BaseObserverData(null, false, it, it, id, e)
                    mViewInstance?.handlerCheckRepetition(checkRepetitionBean!!)
                }
            }

        })
    }

    /*
     * 验货提交
     * */
    fun submitCheckLog(context: Context, json: String){
        InventoryControl.submitCheckLog(context, json, object :
            ResultCallback<PurchasingResultBean>(context, JsonParser()){
            override fun onError(call: Call, e: Exception, id: Int) {
                // This falls back to e.toString() when the message is null, so a failure is always
                // posted, unlike the details and IMEI requests.
                submitResult.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                submitResult.value = BaseObserverData.obtainSuccData(response as PurchasingResultBean)
            }

        })
    }

    /**
     * 获取打印机列表
     */
    fun getPrinterList(context: Context, printAreaId: String?){
        // printAreaId may be null and is handed to InventoryControl unchanged.
        InventoryControl.getPrinterList(context, printAreaId, object :
            ResultCallback<PrinterResultBean>(context, JsonParser()){
            override fun onError(call: Call, e: Exception, id: Int) {
                // As with submission, the toString fallback guarantees a failure value reaches the
                // printer observer.
                mPrintersResult.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Assigning value requires the main thread and delivers the wrapper to the active
                // printer observer.
                mPrintersResult.value = BaseObserverData.obtainSuccData(response as PrinterResultBean)
            }
        })
    }
}
