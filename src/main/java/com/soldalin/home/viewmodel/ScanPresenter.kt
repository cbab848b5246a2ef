/*
 * Runs the scan screen's four network requests (image IMEI recognition, IMEI submission, a URL
 * request and a barcode lookup) and reports each result to a ScanView. Each result is tagged with
 * one of the companion request codes so the view can tell which call finished. Every request shows
 * the shared progress dialog before it is sent and dismisses it in both callbacks. In every
 * onError, the view is told only when the exception has a non-null message.
 */
package com.soldalin.home.viewmodel

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.ch999.View.MDProgressDialog
import com.ch999.soldalin.base.control.BaseControl
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.utils.SoldalinTools
import com.soldalin.home.bean.ScanIMEIBean
import com.soldalin.home.bean.UrlByBarcodeListBean
import com.soldalin.home.control.HomeControl
import com.soldalin.home.control.ScanView
import callback2.JsonParser

import okhttp3.Call

class ScanPresenter(val context: Context, val scanView: ScanView) {


    /**
     * Request codes passed as the first argument to ScanView.onSucc and onFail. Each public method
     * reports under exactly one of them.
     */
    companion object {
        const val IMEI_RESULT = 10001
        const val SUBMIT_IMEI = 10002
        const val REQUEST_URL = 10003
        const val GET_URL_BY_BARCODE = 10004

    }


    /**
     * One dialog is shared by all requests. If calls overlap, the first one to finish dismisses it
     * while the others are still pending.
     */
    private var progressDialog: MDProgressDialog? = MDProgressDialog(context)

    /**
     * 传入图片，转为base64编码后获取识别IMEI
     */
    fun getIMEIData(image: String) {
        // If imageToBase64 returns null, nothing follows: no dialog, no request and no callback to
        // the view.
        val base64 = SoldalinTools.imageToBase64(image)
        base64?.let {
            progressDialog?.show()
            HomeControl.getImgIMEI(context, base64, object : ResultCallback<ScanIMEIBean>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    progressDialog?.dismiss()
                    e.message?.let { scanView.onFail(IMEI_RESULT, it) }
                }

                override fun onSucc(response: Any, s: String?, s1: String?, id: Int) {
                    progressDialog?.dismiss()
                    scanView.onSucc(IMEI_RESULT, response)
                }

            })
        }

    }

    /**
     * 提交IMEI码
     */
    fun uploadImeiToMq(map: MutableMap<String, String>) {
        progressDialog?.show()
        val jsonObject = JSONObject()
        // Copies every map entry into a fastjson object, which is then sent as a single JSON
        // string.
        for (iter in map.iterator()) {
            jsonObject[iter.key] = iter.value
        }
        HomeControl.uploadImeiToMq(context, jsonObject.toJSONString(), object : ResultCallback<Any>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                progressDialog?.dismiss()
                e.message?.let { scanView.onFail(SUBMIT_IMEI, it) }

            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                progressDialog?.dismiss()
                scanView.onSucc(SUBMIT_IMEI, response)

            }

        })
    }

    /**
     * 跳转哪去
     */
    fun requestComesWithUrl(url: String) {
        progressDialog?.show()
        BaseControl.requestComesWithUrl(context, url, object : ResultCallback<Any>(context, JsonParser()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                progressDialog?.dismiss()
                // A successful response is still reported through onFail, with extraMsg as the
                // text. Nothing reaches the view when extraMsg is null.
                extraMsg?.let { scanView.onFail(REQUEST_URL, it) }

            }

            override fun onError(call: Call, e: Exception, id: Int) {
                progressDialog?.dismiss()
                e.message?.let { scanView.onFail(REQUEST_URL, it) }
            }

        })
    }

    /**
     * 扫描二维码跳转URL获取
     */
    fun getUrlByBarcode(barCode: String) {
        progressDialog?.show()
        HomeControl.urlByBarcode(context, barCode, object : ResultCallback<UrlByBarcodeListBean>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                progressDialog?.dismiss()
                // The null check is made on message, but localizedMessage is the text passed to
                // the view.
                e.message?.let { scanView.onFail(GET_URL_BY_BARCODE, e.localizedMessage) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                progressDialog?.dismiss()
                (response as UrlByBarcodeListBean).let {
                    // An empty list counts as a failure, with the scanned code itself as the
                    // message. For example, barcode "123" with no matches gives onFail(10004,
                    // "123").
                    if (it.list.isNotEmpty()) {
                        scanView.onSucc(GET_URL_BY_BARCODE, it.list)
                    } else scanView.onFail(GET_URL_BY_BARCODE, barCode)
                }
            }

        })
    }
}
