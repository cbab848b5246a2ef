/*
 * Sends the transfer screens' requests as POSTs through HttpClient's builder chain: each method
 * sets the URL, the request body and a loading LiveData, then either binds the outcome to a
 * LiveData or hands it to a callback. Scans, detail and send go under the mkc API prefix built by
 * getMkcUrl, while both receive calls post to a separate small-oa/mkc/stock path. Only the two
 * scan calls set a GsonConverter. The class keeps no fields of its own, so the methods can be
 * called in any order.
 */
package com.soldalin.inventory.funcmodule.transfer.model.repository

import androidx.lifecycle.MutableLiveData
import app.util4.ServerConfig
import app.net.callback.GenericResponseCallback
import com.google.gson.JsonObject
import com.soldalin.inventory.bean.TransferResultData
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailData
import http.HttpClient
import net.sydalor.GsonConverter
import com.alibaba.fastjson.JSONObject

class TransferRepository : ServerConfig() {

    /**
     * 获取调拨明细
     */
    fun getTransferDetail(
        json: JsonObject,
        loading: MutableLiveData<Boolean>?,
        liveData: MutableLiveData<Result<TransferDetailData>>,
    ) {
        // This is the only method that accepts a null loading and publishes its outcome into a
        // LiveData of Result rather than a callback.
        HttpClient
            .postAs<TransferDetailData>("${getMkcUrl()}/transfer/detail/v1")
            .setBody(json)
            .setLoading(loading)
            .bindResult(liveData)
    }

    /**
     * 调拨入库扫码
     */
    fun transferInScan(
        json: JsonObject,
        loading: MutableLiveData<Boolean>,
        callback: GenericResponseCallback<TransferScanResultBean>,
    ) {
        // The in-stock scan sends a Gson JsonObject and sets GsonConverter explicitly to parse
        // TransferScanResultBean.
        HttpClient
            .postAs<TransferScanResultBean>("${getMkcUrl()}/transfer/in-stock/scan/v1")
            .setBody(json)
            .setLoading(loading)
            .setConverter(GsonConverter())
            .executeResponse(callback)
    }

    /**
     * 调拨接受一键入库
     */
    fun transferOneKeyReceive(
        json: JSONObject,
        loading: MutableLiveData<Boolean>,
        callback: GenericResponseCallback<Any>,
    ) {
        // This call skips the mkc prefix: it posts to the host URL plus
        // small-oa/mkc/stock/receive/one-key/v1, and its typed Any response gives callers no
        // parsed payload.
        HttpClient
            .postAs<Any>("${getHostUrl()}/small-oa/mkc/stock/receive/one-key/v1")
            .setBody(json)
            .setLoading(loading)
            .executeResponse(callback)
    }

    /**
     * 调拨出库扫码
     */
    fun transferOutScan(
        json: JsonObject,
        loading: MutableLiveData<Boolean>,
        callback: GenericResponseCallback<TransferScanResultBean>,
    ) {
        // The out-stock scan differs from transferInScan only in the out-stock path segment.
        HttpClient
            .postAs<TransferScanResultBean>("${getMkcUrl()}/transfer/out-stock/scan/v1")
            .setBody(json)
            .setLoading(loading)
            .setConverter(GsonConverter())
            .executeResponse(callback)
    }

    /**
     * 调拨接收
     */
    fun transferReceive(
        json: JSONObject,
        loading: MutableLiveData<Boolean>,
        callback: GenericResponseCallback<Any>,
    ) {
        // This path equals the one-key path without its /one-key segment.
        HttpClient
            .postAs<Any>("${getHostUrl()}/small-oa/mkc/stock/receive/v1")
            .setBody(json)
            .setLoading(loading)
            .executeResponse(callback)
    }

    /**
     * 调拨发送
     */
    fun transferSend(
        json: JSONObject,
        loading: MutableLiveData<Boolean>,
        callback: GenericResponseCallback<TransferResultData>,
    ) {
        // The send call uses version v2 of its endpoint and takes a fastjson body.
        HttpClient
            .postAs<TransferResultData>("${getMkcUrl()}/transfer/send/v2")
            .setBody(json)
            .setLoading(loading)
            .executeResponse(callback)
    }

    /**
     * The prefix is rebuilt on each call; with host H, the detail request goes to
     * H/small-oa/app/api/mkc/transfer/detail/v1.
     */
    private fun getMkcUrl() = "${getHostUrl()}/small-oa/app/api/mkc"
}
