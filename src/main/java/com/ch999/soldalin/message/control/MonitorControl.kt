/*
 * Fetches the camera list and one device's WebRTC configuration, and as an object it keeps no
 * state between calls.
 */
package com.ch999.soldalin.message.control

import android.content.Context
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.message.bean.Monitor
import com.gardevex.baselib.http.OkHttpUtils

object MonitorControl {
    private fun getbaseUrl(): String = "${API.MOA_URL}/small-oa/app/api/monitor"

    fun getMonitorList(context: Context, json: String, resultCallback: ResultCallback<List<Monitor>>) {
        val url = getbaseUrl() + "/getCameraList"
        // The caller supplies the whole JSON body, and it is posted unchanged.
        OkHttpUtils().postString().url(url).content(json).tag(context).build()
            .execute(resultCallback)
    }

    fun getWebrtcOfferInfo(context: Context,token:String, uuid: String, resultCallback: ResultCallback<MqttBean>) {
        // Uses a fixed host rather than the base URL; the token travels in the webrtc-token header
        // and uuid is sent as device_id.
        val url = "https://webrtc.vendor.example/rtc/admin/client/config"
        OkHttpUtils().get().url(url).addHeader("webrtc-token",token).param("device_id",uuid).tag(context).build().execute(resultCallback)
    }
}
