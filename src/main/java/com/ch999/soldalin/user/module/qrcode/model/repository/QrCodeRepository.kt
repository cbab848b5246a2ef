/*
 * Sends a GET to the server base URL plus a fixed path, parses the body as QrCodeData, and hands
 * the Result to the LiveData that the caller passes in.
 */
package com.ch999.soldalin.user.module.qrcode.model.repository

import androidx.lifecycle.MutableLiveData
import app.base.network.withLoadingDialog
import app.util4.ServerConfig
import com.ch999.soldalin.user.module.qrcode.model.data.QrCodeData
import http.HttpClient

class QrCodeRepository : ServerConfig() {
    /**
     * 获取专属二维码信息。
     */
    fun getQrCodeInfo(liveData: MutableLiveData<Result<QrCodeData>>) {
        HttpClient.getAs(QrCodeData::class.java, getBaseUrl() + "/api/wechat/qr-code/v1").withLoadingDialog()
            .bindResult(liveData)
    }
}
