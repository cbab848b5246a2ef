/*
 * Shows a watermark over the camera view with the current time, date, address and coordinates.
 * startLocationTracking makes the watermark visible, fills the labels once and starts a timer that
 * refreshes them. If permission is granted, it asks for a location. When that location has no
 * address, it queries the backend for one. onDestroy stops the timer and releases the location
 * requester.
 */
package com.ch999.lib.upload.attachment.camera

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.attachment.LocationRequester
import app.attachment.template.AttachmentTemplateUploadManager
import app.databinding.ActivityAttachmentCameraBinding
import app.databinding.IncludeWaterMarkBinding
import okhttp3.Call
import app.network.DownloadRequestBuilder
import app.upload3.AttachmentTimerHelper
import app.upload3.JsonResponseParser
import callback2.JsonParser
import com.ch999.lib.upload.attachment.util.BaseAttachmentTemplateLifecycleHelper
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 自定义相机水印控制器。
 *
 * 复用 includeWaterMark binding，负责定时刷新、定位和地址解析。
 */
internal class AttachmentTemplateWaterMarkHelper(
    private val activity: AppCompatActivity,
    private val binding: ActivityAttachmentCameraBinding?
) : BaseAttachmentTemplateLifecycleHelper(activity) {

    private val locationManager by lazy {
        LocationRequester(activity)
    }
    private val locationTimer by lazy {
        AttachmentTimerHelper()
    }
    private val locale = Locale.CHINA
    private val timeFormat = SimpleDateFormat("HH:mm", locale)
    /**
     * The EEEE pattern with the CHINA locale writes the weekday as a Chinese name.
     */
    private val dateFormat = SimpleDateFormat("yyyy年 M月d日 EEEE", locale)

    private fun waterMarkBinding(): IncludeWaterMarkBinding {
        // This throws when binding is null, so every path that reaches it must check binding
        // first.
        return binding!!.includeWaterMark
    }

    @SuppressLint("SetTextI18n")
    fun startLocationTracking() {
        // Returning here keeps the permission callback and the timer from ever calling
        // waterMarkBinding() with a null binding.
        if (binding == null) return

        showWaterMark()
        // Fills time and date at once, so the labels are not empty while waiting for the first
        // timer tick.
        refreshLabels()
        AttachmentTemplateUploadManager.requestPermission(activity) { granted ->
            if (granted) {
                waterMarkBinding().addressText.text = "定位中…"
                locationManager.requestLocation { location ->
                    if (location.isSuc) {
                        waterMarkBinding().addressText.text = location.address
                        waterMarkBinding().coordinatelText.text =
                            "经纬度：${formatCoordinate(location.latLng.lat)},${formatCoordinate(location.latLng.lng)}"
                        // A blank address, even one of only spaces, starts a reverse lookup with
                        // the "lat,lng" string. Until that lookup answers, the blank text stays.
                        if (location.address.trim().isEmpty()) {
                            requestPosition("${location.latLng.lat},${location.latLng.lng}")
                        }
                    } else {
                        waterMarkBinding().addressText.text = "获取位置信息失败"
                        waterMarkBinding().coordinatelText.text = ""
                    }
                }
            } else {
                waterMarkBinding().addressText.text = "未授予定位权限"
            }
        }
    }

    private fun formatCoordinate(value: Double?): String {
        if (value == null) return ""
        // Keeps up to six decimals and drops trailing zeros. For example, 22.5 gives "22.5" and
        // 113.1234567 gives "113.123457".
        return DecimalFormat("#.######").format(value)
    }

    private fun getTimeText(): CharSequence {
        return timeFormat.format(Date())
    }

    private fun getDateText(): CharSequence {
        return dateFormat.format(Date())
    }

    private fun showWaterMark() {
        val root = waterMarkBinding().root
        root.visibility = View.VISIBLE
        locationTimer.start({
            refreshLabels()
        }, activity.lifecycleScope)
    }

    /**
     * Stops label refreshes and location work together with the activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        locationTimer.stop()
        locationManager.release()
    }

    /** 定位结果没有地址时，按经纬度向后端查询地址。 */
    private fun requestPosition(position: String) {
        val hostUrl = AttachmentTemplateUploadManager.extraConfig?.hostUrl
        // With no host configured the lookup is skipped, and the address label keeps whatever the
        // location result gave it.
        if (hostUrl.isNullOrEmpty()) return

        DownloadRequestBuilder().get()
            .withUrl("${AttachmentTemplateUploadManager.extraConfig?.hostUrl}/oa/api/getPosition")
            .addHeader(
                "Authorization",
                AttachmentTemplateUploadManager.extraConfig?.userToken ?: ""
            )
            .addParam("isLocation", 1)
            .addParam("gprs", position)
            .withTag(activity)
            .build()
            .execute(object : JsonResponseParser<String>(JsonParser()) {
                // Errors are swallowed, so the label keeps its previous text.
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {
                }

                override fun onSucc(response: Any, tag: String?, extra: String?, id: Int) {
                    // Drops late responses once the activity is finishing.
                    if (activity.isFinishing) return
                    if (binding?.includeWaterMark != null) {
                        // A response that is not a String clears the label to null text.
                        waterMarkBinding().addressText.text = response as? String
                    }
                }
            })
    }

    /**
     * Called once at start and again on every timer tick. Each call reformats the current time and
     * date.
     */
    private fun refreshLabels() {
        waterMarkBinding().timeText.text = getTimeText()
        waterMarkBinding().dateText.text = getDateText()
    }
}
