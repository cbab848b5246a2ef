/*
 * Backs the purchasing detail screen. It loads a purchase's details, checks scanned IMEIs for
 * repeats, loads printers, and submits or saves the entry. Each network answer is wrapped in a
 * Resource and posted to its own LiveData, and loadData connects each LiveData to a handler on the
 * view, so loadData must run while a view is attached. Repeat checks work differently: a scanning
 * flag shared by the two callbacks allows one check at a time. The result either goes to
 * checkResultLiveData or is handed straight to the view.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import app.net.callback.NoOpCallback
import app.res3.ToastHelper
import app.util6.orDefaultIfEmpty
import callback2.JsonParser
import com.soldalin.inventory.activity.PurchasingSystemDetailsActivity
import com.soldalin.inventory.bean.CheckRepetitionBean
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingResultBean
import okhttp3.Call
import com.alibaba.fastjson.JSONObject as JsonObject

class PurchasingDetailViewModel :
    BaseViewModel<PurchasingSystemDetailsActivity>() {

    /**
     * Only checks started with isScan = true are posted here, and loadData attaches no observer to
     * it, so whoever needs scan results must observe it from outside.
     */
    val checkResultLiveData = MutableLiveData<Resource<List<CheckRepetitionBean>>>()
    private var detailsLiveData = MutableLiveData<Resource<PurchasingDetailsBean>>()

    // Blocks a new scan while the previous one is still being checked
    private var scanning: Boolean = false
    /**
     * Holds the latest repeat-check outcome so both delivery branches pass the same object; it is
     * assigned just before each `!!` use, so those never see null.
     */
    private var checkResult: Resource<List<CheckRepetitionBean>>? = null
    private var resultLiveData = MutableLiveData<Resource<PurchasingResultBean>>()


    private var printerLiveData = MutableLiveData<Resource<PrinterResultBean>>()
    /**
     * Other classes can read and observe this field, but only this class can replace the instance.
     */
    var saveLiveData = MutableLiveData<Resource<Any>>()
        private set

    override fun loadData() {
        // `view!!` throws if no view is attached, while the three observers below use
        // `view?.apply` and are skipped silently in that case.
        detailsLiveData.observe(view!!) { showDetails(it) }
        view?.apply {
            resultLiveData.observe(this) {
                onSubmitResult(it)
            }
            printerLiveData.observe(this) {
                onPrinterResult(it)
            }
            saveLiveData.observe(this) {
                onSaveResult(it)
            }
        }

    }

    private fun showDetails(d: Resource<PurchasingDetailsBean>) {
        view?.onDetailsResult(d)
    }


    /**
     * A second call while a check is in flight only shows a toast and returns, so the request is
     * dropped, not queued. Both callbacks clear the flag, so the next scan is accepted once any
     * answer arrives.
     */
    fun checkRepetition(context: Context, json: String,isScan: Boolean =false) {
        if (scanning) {
            ToastHelper.show("正在处理上次扫码内容，请稍后扫描!")
            return
        }
        scanning = true
        val parser = JsonParser()
        InventoryControl.checkImeiRepetition(context, json, object : JsonResponseValidator<List<CheckRepetitionBean>>(context, parser) {

            override fun onError(call: Call, e: java.lang.Exception, code: Int) {
                scanning = false
                // An error whose exception has no message clears the flag but reports nothing to
                // LiveData or the view.
                e.message?.let {
                    checkResult = Resource(null, false, it, it, code, e)
                    if(isScan){
                        checkResultLiveData.postValue(checkResult)
                    }else{
                        view?.apply {
                            onCheckRepetitionResult(checkResult!!)
                        }
                    }
                }


            }

            override fun onSucc(result: Any, respData: String?, msg: String?, status: Int) {
                scanning = false
                // The result is cast unchecked to a list, and a null msg becomes an empty string
                // in the Resource.
                checkResult = Resource(result as List<CheckRepetitionBean>, true, msg.orEmpty(), msg.orEmpty(), status, null)
                if(isScan){
                    checkResultLiveData.postValue(checkResult)
                }else{
                    view?.apply {
                        onCheckRepetitionResult(checkResult!!)
                    }
                }
            }
        })
    }


    /**
     * Sends the same id/areaId body as fetchPurchasingDetails, and both feed detailsLiveData and
     * so showDetails; this one goes through NoOpCallback and needs no Context.
     */
    fun loadPurchasingDetails(id:String,areaCode:String){
        val json= JsonObject()
        json.put("id",id)
        json.put("areaId",areaCode)
        InventoryControl.getPurchasingDetailsExchange(json,object : NoOpCallback<PurchasingDetailsBean?>(){
            override fun onSuccess(data: PurchasingDetailsBean?) {
                super.onSuccess(data)
                // The bean type is nullable here, so a success Resource may carry null data.
                detailsLiveData.postValue(Resource.success(data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
               detailsLiveData.postValue(Resource.error(e.message ?: "获取详情失败"))

            }

        })

    }

    /**
     * areaId is passed through as given, null included.
     */
    fun loadPrinters(areaId: String?){
        InventoryControl.getPrinterConfig(areaId,object : NoOpCallback<PrinterResultBean>(){
            override fun onSuccess(data: PrinterResultBean) {
                super.onSuccess(data)
                printerLiveData.postValue(Resource.success(data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
               printerLiveData.postValue(Resource.error(e.message.orDefaultIfEmpty("打印机列表获取失败")))

            }

        })

    }

    /**
     * Success or failure lands in resultLiveData, which loadData routes to onSubmitResult.
     */
    fun submitPurchase(json: JsonObject){
        InventoryControl.submitPurchasingEntry(json,object : NoOpCallback<PurchasingResultBean?>(){
            override fun onSuccess(data: PurchasingResultBean?) {
                super.onSuccess(data)
               resultLiveData.postValue(Resource.success(data))
            }

            override fun onError(e: Throwable) {
               super.onError(e)
                resultLiveData.postValue(Resource.error(e.message.orDefaultIfEmpty("提交失败")))
            }

        })


    }


    /**
     * The answer is untyped (Any?) and is routed through saveLiveData to onSaveResult.
     */
    fun savePurchasing(json: JsonObject){
        InventoryControl.saveImeiExchange(json,object :NoOpCallback<Any?>(){
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                saveLiveData.postValue(Resource.success(data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                saveLiveData.postValue(Resource.error(e.message ?: "保存失败"))

            }
        })


    }


    fun fetchPurchasingDetails(context: Context,id: String,areaCode: String){
        val json= JsonObject()
        json.put("id",id)
        json.put("areaId",areaCode)
        // getPurchasingDetail takes the body as a JSON string, so the object is serialized first.
        val data = json.toJSONString()
        val parser = JsonParser()
        InventoryControl.getPurchasingDetail(context,data,object : JsonResponseValidator<PurchasingDetailsBean>(context, parser) {

            override fun onError(call: Call, e: java.lang.Exception, code: Int) {
                // When the exception has no message, nothing is posted and the view is not told of
                // the failure.
                e.message?.let {
                    detailsLiveData.postValue(Resource.error(it))
                }
            }

            override fun onSucc(result: Any, respData: String?, msg: String?, status: Int) {
                detailsLiveData.postValue(Resource.success(result as PurchasingDetailsBean))
            }
        })


    }

}
