/*
 * Drives the recycle transfer detail screen: loading an order, scanning IMEIs on the receive or
 * send side, and submitting a receive or a send with optional express and print settings. Each
 * request builds a fastjson body and passes it as a string to an InventoryControl call along with
 * a JsonResponseValidator. That callback posts a Resource into one of three private LiveData
 * fields, which loadData binds to onOrderLoaded, onScanResult and onSubmitResult. setContext must
 * be called before any request. Both scans share one LiveData, and both submits share another.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import okhttp3.Call
import common.StringUtils
import app.util4.PageRouter
import callback2.JsonParser
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.inventory.activity.RecycleTransferDetailActivity
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferResultData
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitPrintData
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class RecycleTransferViewModel : BaseViewModel<RecycleTransferDetailActivity>() {

    private val transferDetailLiveData = MutableLiveData<Resource<TransferOrderDetailBean>>()
    private val transferScanLiveData = MutableLiveData<Resource<TransferScanResultBean>>()
    private val transferMessageLiveData = MutableLiveData<Resource<String>>()

    /**
     * Set only through setContext. Every request reads it with !! and also passes it to the
     * validator, so a request made before setContext throws a NullPointerException.
     */
    private var context: Context? = null

    /**
     * Does nothing when no view is attached. The activity is the lifecycle owner, so its observers
     * stop when it is destroyed.
     */
    override fun loadData() {
        view?.let { activity ->
            transferDetailLiveData.observe(activity) {
                activity.onOrderLoaded(it)
            }
            transferScanLiveData.observe(activity) {
                activity.onScanResult(it)
            }
            transferMessageLiveData.observe(activity) {
                activity.onSubmitResult(it)
            }
        }
    }

    /**
     * Sends id, areaId and transferType. On success the response is cast to
     * TransferOrderDetailBean and posted.
     */
    fun fetchTransferDetail(id: String, areaId: String, transferType: Int) {
        val json = JSONObject().apply {
            put("id", id)
            put("areaId", areaId)
            put("transferType", transferType)
        }
        InventoryControl.getTransferOrderDetail(
            context!!,
            json.toJSONString(),
            object : JsonResponseValidator<TransferOrderDetailBean>(context, JsonParser()) {
                // An exception with a null message posts its string form, so the observer still
                // gets that failure. The other requests behave the same way.
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferDetailLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                    transferDetailLiveData.postValue(Resource.success(response as TransferOrderDetailBean))
                }

            })
    }

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Receive-side scan of one IMEI within the transfer. On success the bean is posted with the
     * server message, an empty string and the validator's requestCode as extras.
     */
    fun queryTransferScanResult(transferId: String, imei: String) {
        val json = JSONObject().apply {
            put("transferId", transferId)
            put("imei", imei)
        }
        InventoryControl.scanReceiveTransfer(
            context!!,
            json.toJSONString(),
            object : JsonResponseValidator<TransferScanResultBean>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferScanLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                    transferScanLiveData.postValue(
                        Resource.successWithExtra(
                            response as TransferScanResultBean,
                            msg!!,
                            "",
                            requestCode
                        )
                    )
                }

            })
    }

    /**
     * Send-side counterpart of queryTransferScanResult. It sends the same body to scanSendTransfer
     * and posts to the same transferScanLiveData.
     */
    fun validateTransferScanResult(transferId: String, imei: String) {
        val json = JSONObject().apply {
            put("transferId", transferId)
            put("imei", imei)
        }
        InventoryControl.scanSendTransfer(
            context!!,
            json.toJSONString(),
            object : JsonResponseValidator<TransferScanResultBean>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferScanLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                    transferScanLiveData.postValue(
                        Resource.successWithExtra(
                            response as TransferScanResultBean,
                            msg!!,
                            "",
                            requestCode
                        )
                    )
                }

            })
    }

    fun submitTransferMkcIds(transferId: String, submitList: MutableList<TransferScanResultBean>) {
        // Items without an mkcId are submitted by their IMEI
        val mkcIds = mutableListOf<String?>().apply {
            submitList.forEach {
                // The list keeps submitList's order and length. For example, an item with an empty
                // mkcId and imei "A1" adds "A1", and one with mkcId "77" adds "77".
                val id = if (StringUtils.isEmpty(it.mkcId)) it.imei else it.mkcId!!
                add(id)
            }
        }
        val json = JSONObject().apply {
            put("transferId", transferId)
            // Here mkcIds is put in as a list, whereas submitTransferWithExpress puts in a string
            // already serialized with JSON.toJSONString.
            put("mkcIds", mkcIds)
        }
        InventoryControl.receiveTransfer(
            context!!,
            json.toJSONString(),
            object : JsonResponseValidator<String>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferMessageLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                    // Success carries only the server message, and the response body is not read.
                    transferMessageLiveData.postValue(Resource.success(msg!!))
                }

            })
    }

    /**
     * Builds the same ID list as submitTransferMkcIds. It adds a fixed platform value, then adds
     * the express and print blocks only when their data is non-null.
     */
    fun submitTransferWithExpress(
        transferId: String,
        submitList: MutableList<TransferScanResultBean>,
        expressData: SubmitExpressTypeData?,
        printData: SubmitPrintData?
    ) {
        // Items without an mkcId are submitted by their IMEI
        val mkcIds = mutableListOf<String?>().apply {
            submitList.forEach {
                val id = if (StringUtils.isEmpty(it.mkcId)) it.imei else it.mkcId!!
                add(id)
            }
        }
        val json = JSONObject().apply {
            put("transferId", transferId)
            put("mkcIds", JSON.toJSONString(mkcIds))
            put("platform", 301)
            // useExpress is written whenever expressData exists. The address object is written
            // only when useExpress is true and an address is present. Blank company, child type or
            // number fields are left out, while insurancePrice is always written.
            expressData?.let {
                put("useExpress", it.useExpress)
                val address = it.address
                if (it.useExpress && address != null) {
                    put("address", JSONObject().apply {
                        if (!address.deliverCompany.isNullOrBlank()) {
                            put("deliverCompany", address.deliverCompany)
                        }
                        if (!address.expressChildType.isNullOrBlank()) {
                            put("expressChildType", address.expressChildType)
                        }
                        if (!address.expressNo.isNullOrBlank()) {
                            put("expressNo", address.expressNo)
                        }
                        put("insurancePrice", address.insurancePrice)
                    })
                }
            }
            // Same pattern for printing: isPrint is written whenever printData exists, and
            // printConfig only when printing is on and a config is present. A blank client is
            // omitted, and selectedAreaId is null when AreaBean.getArea() returns null.
            printData?.let {
                put("isPrint", printData.usePrint)
                val printConfig = printData.printConfig
                if (printData.usePrint && printConfig != null) {
                    put("printConfig", JSONObject().apply {
                        if (!printConfig.client.isNullOrBlank()) {
                            put("client", printConfig.client)
                        }
                        put("count", printConfig.count)
                        put("newFlag", printConfig.newFlag)
                        put("selectedAreaId", AreaBean.getArea()?.code)
                    })
                }
            }
        }
        InventoryControl.sendTransfer(
            context!!,
            json.toJSONString(),
            object : JsonResponseValidator<TransferResultData>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        transferMessageLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                    // The message is posted before the delayed navigation is scheduled, so the
                    // observer receives the submit result first.
                    transferMessageLiveData.postValue(Resource.success(msg!!))
                    // The as? cast gives null for any other response type. In that case only the
                    // message is posted and no page opens.
                    val result = response as? TransferResultData
                    if (result != null) {
                        // Open the returned page after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            var top: Context? =
                                JiujiContextProvider.currentActivity
                            // When no activity is current, the provider's application context is
                            // used to open the returned page URL.
                            if (top == null) {
                                top = JiujiContextProvider.application
                            }
                            PageRouter.openUrl(
                                top,
                                result.appPageUrl
                            )
                        }, 1000)
                    }
                }

            })
    }
}
