/*
 * Builds fastjson request bodies for after-sales repair transfers, sends them through
 * InventoryControl and turns each response into a Resource posted on one of three private
 * LiveData. loadData subscribes the attached view, so results reach its loadTransferList,
 * loadTransferDetail or confirmTransfer. Each request gets its own inner callback, which is inner
 * so that it can post to this ViewModel's LiveData. Batch accept and transfer both post to
 * resultLiveData, so confirmTransfer receives both kinds of result.
 */
package app.inventory.viewmodel
import com.alibaba.fastjson.JSONObject

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import app.inventory.scan.RepairTransferBaseActivity
import callback2.JsonParser
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean

class RepairTransferViewModel : BaseViewModel<RepairTransferBaseActivity>() {

    private val repairListLiveData = MutableLiveData<Resource<PagingBean<RepairTransferListBean>>>()

    private val repairDetailLiveData = MutableLiveData<Resource<RepairTransferDetailBean>>()

    private val resultLiveData = MutableLiveData<Resource<String>>()

    override fun loadData() {
        // The observers are bound to the view's lifecycle. LiveData replays its latest value to a
        // new observer, so a result posted before this runs still arrives, but only the most
        // recent one. With no view attached, nothing is subscribed.
        view?.let { view ->
            repairListLiveData.observe(view) { view.loadTransferList(it) }
            repairDetailLiveData.observe(view) { view.loadTransferDetail(it) }
            resultLiveData.observe(view) { view.confirmTransfer(it) }
        }
    }

    /**
     * 批量接单
     */
    fun submitAfterServiceIds(
        context: Context,
        list: List<RepairTransferDetailBean>
    ) {
        // 接口参数
        val afterServiceIdsArray = list.map {
            // Ids keep list order; an empty list is still sent, as an empty afterServicesIds
            // array.
            it.id
        }
        val jsonObject = com.alibaba.fastjson.JSONObject().apply {
            put("afterServicesIds", afterServiceIdsArray)
        }
        val jsonStr = jsonObject.toJSONString()
        InventoryControl.batchConfirmAfterService(
            context,
            jsonStr,
            RepairTransferSubmitCallback(context, JsonParser())
        )
    }

    /**
     * 调拨
     */
    fun submitTransfer(
        context: Context,
        originStoreId: String?,
        targetStoreId: String?,
        list: List<RepairTransferDetailBean>
    ) {
        // Every item gets the same fromAreaId and toAreaId, so one call moves all items between
        // one pair of stores. By default fastjson leaves null-valued keys out when serializing, so
        // a null store id drops that key.
        val body = list.map {
            com.alibaba.fastjson.JSONObject().apply {
                put("afterServicesId", it.id)
                put("fromAreaId", originStoreId)
                put("toAreaId", targetStoreId)
            }
        }
        val jsonObject = com.alibaba.fastjson.JSONObject().apply {
            put("dtoList", body)
        }
        val jsonStr = jsonObject.toJSONString()
        InventoryControl.batchAddAfterService(
            context,
            jsonStr,
            RepairTransferSaveCallback(context, JsonParser())
        )
    }

    /**
     * 调拨记录列表
     */
    fun loadTransferList(
        context: Context,
        page: Int,
        recordType: Int,
        areaId: String?
    ) {
        // Page size is fixed at 10. For example, page 2, recordType 1 and areaId "A" give
        // current=2, size=10, fromAreaId="A" and queryType=1.
        val body = com.alibaba.fastjson.JSONObject().apply {
            put("current", page)
            put("size", 10)

            // 记录类型为 1 时按调出门店查询，否则按调入门店查询
            if (recordType == 1) {
                put("fromAreaId", areaId)
            } else {
                put("toAreaId", areaId)
            }

            put("queryType", recordType)
        }

        InventoryControl.getRepairTransferPage(
            context,
            body.toJSONString(),
            RepairTransferListCallback(context, recordType, JsonParser())
        )
    }

    /**
     * 获取售后单详情信息
     */
    fun operateTransfer(
        context: Context,
        id: String,
        type: Int
    ) {
        val body = com.alibaba.fastjson.JSONObject().apply {
            put("afterServicesId", id)
            put("operationType", type)
        }

        // type is sent as operationType and is also given to the callback, which echoes it as the
        // success message.
        InventoryControl.getAfterServices(
            context,
            body.toJSONString(),
            RepairTransferDetailCallback(context, type, JsonParser())
        )
    }

    /**
     * 批量接单 Callback
     */
    inner class RepairTransferSubmitCallback(
        context: Context,
        jsonParser: JsonParser
    ) : JsonResponseValidator<String>(context, jsonParser) {
        override fun onSucc(
            response: Any,
            extra: String?,
            extraMsg: String?,
            id: Int
        ) {
            // The server's extra message becomes the success message; extraMsg must be non-null
            // here, since !! throws otherwise.
            resultLiveData.postValue(Resource.successWithMessage(response as String, extraMsg!!))
        }

        override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
            // An exception without a message posts its string form as the error.
            resultLiveData.postValue(Resource.error(e.message ?: e.toString()))
        }
    }

    /**
     * 调拨保存Callback
     */
    inner class RepairTransferSaveCallback(
        context: Context,
        jsonParser: JsonParser
    ) : JsonResponseValidator<String>(context, jsonParser) {
        override fun onSucc(
            response: Any,
            extra: String?,
            extraMsg: String?,
            id: Int
        ) {
            resultLiveData.postValue(Resource.successWithMessage(response as String, extraMsg!!))
        }

        override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
            resultLiveData.postValue(Resource.error(e.message ?: e.toString()))
        }
    }

    /**
     * 调拨列表 Callback
     */
    inner class RepairTransferListCallback(
        context: Context,
        private val type: Int,
        jsonParser: JsonParser
    ) : JsonResponseValidator<PagingBean<RepairTransferListBean>>(context, jsonParser) {
        override fun onSucc(
            response: Any,
            extra: String?,
            extraMsg: String?,
            id: Int
        ) {
            // extraMsg is ignored here; the message carries the record type as text, so 1 becomes
            // "1".
            repairListLiveData.postValue(
                Resource.successWithMessage(
                    response as PagingBean<RepairTransferListBean>,
                    type.toString()
                )
            )
        }

        override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
            repairListLiveData.postValue(Resource.error(e.message ?: e.toString()))
        }
    }

    /**
     * Counterpart of the list callback for details: it posts to repairDetailLiveData and carries
     * the operation type as the message.
     */
    inner class RepairTransferDetailCallback(
        context: Context,
        private val type: Int,
        jsonParser: JsonParser
    ) : JsonResponseValidator<RepairTransferDetailBean>(context, jsonParser) {
        override fun onSucc(
            response: Any,
            extra: String?,
            extraMsg: String?,
            id: Int
        ) {
            repairDetailLiveData.postValue(
                Resource.successWithMessage(
                    response as RepairTransferDetailBean,
                    type.toString()
                )
            )
        }

        override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
            repairDetailLiveData.postValue(Resource.error(e.message ?: e.toString()))
        }
    }
}
