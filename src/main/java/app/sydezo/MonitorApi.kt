/*
 * Builds the two monitor requests. A POST sends a barcode as the raw text body to the camera-list
 * endpoint, and a GET fetches the MQTT configuration. Both are tagged with the caller's Context
 * and deliver their parsed reply through the supplied validator callback. Nothing is kept between
 * calls.
 */
package app.sydezo

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import com.ch999.soldalin.base.bean.MqttBean
import com.soldalin.home.bean.Monitor
import app.network.DownloadRequestBuilder
import app.mqtt2.MqttConfigFetcher

object MonitorApi {
    /**
     * Read on every call, so a change to AppConfig.moaUrl applies to the next request. The base
     * has no trailing slash, so appended paths begin with one.
     */
    fun getMonitorApiBase(): String {
        return AppConfig.moaUrl + "/small-oa/app/api/monitor"
    }

    fun fetchCameraList(
        context: Context,
        barcode: String,
        resultCallback: JsonResponseValidator<MutableList<Monitor?>?>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(getMonitorApiBase() + "/getCameraList")
            .setTextContent(barcode)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchMqttConfig(
        context: Context,
        token: String,
        uuid: String,
        resultCallback: JsonResponseValidator<MqttBean?>
    ) {
        // The RTC admin's config address (the same setting MyMqttService's fetch uses), not moaUrl.
        // The token goes in a header and uuid goes as device_id.
        DownloadRequestBuilder().get()
            .withUrl(MqttConfigFetcher.configUrl)
            .addHeader("webrtc-token", token)
            .addParam("device_id", uuid)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }
}
