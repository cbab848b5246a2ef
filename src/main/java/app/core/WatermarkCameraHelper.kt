/*
 * Opens the watermark camera for an activity and hands one photo Uri back to the caller,
 * optionally after compressing it. startCamera stores the edit flag and the callback, prepares the
 * map SDK, installs a fresh EditableWatermarkConfig through WatermarkLog.setLogSink and launches
 * the camera, and the result comes back through onCameraResult. The flag and callback live in the
 * helper, so a second startCamera before a result arrives replaces the first callback.
 */
package app.core

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.network.ServerTimeRepository
import app.map.MapManagerLoader
import app.ui2.UserSession
import app.util4.MediaPicker2
import app.watermark.WatermarkLog
import app.watermark.WatermarkProvider
import app.watermark.WatermarkSettings
import com.ch999.lib.view.camera.watermark.WatermarkCameraActivity
import com.ch999.lib.view.watermark.map.WatermarkJiujiMapProvider
import com.ch999.lib.view.watermark.provider.EditableWatermarkProvider
import kotlinx.coroutines.launch

/**
 * 水印相机使用帮助类
 */
class WatermarkCameraHelper(val activity: ComponentActivity) {
    /**
     * As a property initializer, this registers the launcher when the helper is constructed, not
     * when the camera starts.
     */
    private val cameraLauncher = WatermarkCameraActivity.registerCameraResult(activity) {
        onCameraResult(it)
    }
    private var editEnabled = false
    private var resultCallback: ((Uri?) -> Unit)? = null

    private fun onCameraResult(result: Uri?) {
        // 需要编辑时先处理拍摄结果，再回调第一张图片
        if (editEnabled && result != null) {
            // Compression yields a collection, and only its first Uri is passed on, or null when
            // it is empty; without editing, or with a null result, the raw value goes straight to
            // the callback.
            MediaPicker2.compressUri<Uri>(activity, result, true, 0) {
                resultCallback?.invoke(it.getOrNull(0))
            }
        } else {
            resultCallback?.invoke(result)
        }
    }

    fun startCamera(
        enabled: Boolean = true,
        cancelable: Boolean = false,
        showCancel: Boolean = false,
        callback: (Uri?) -> Unit
    ) {
        editEnabled = enabled
        resultCallback = callback
        MapManagerLoader.initMapSdk(activity)
        WatermarkLog.setLogSink(EditableWatermarkConfig(cancelable, showCancel, this))
        cameraLauncher.launch(null)
    }

    private class EditableWatermarkConfig(
        private var cancelable: Boolean,
        private var showCancel: Boolean,
        val helper: WatermarkCameraHelper
    ) : WatermarkSettings() {
        private var watermarkEnabled = true
        private var showCloseButton = true

        override val isReady: Boolean
            get() = cancelable
        override val isSaving: Boolean
            get() = showCloseButton
        override val isDefaultEnabled: Boolean
            get() = showCancel

        /**
         * The map provider and the returned provider both have onFinish called before they are
         * returned, and the user name comes from the current UserSession.
         */
        override fun createCameraHelper(activity: AppCompatActivity): WatermarkProvider {
            val provider = EditableWatermarkProvider(activity) {
                WatermarkJiujiMapProvider(activity, it).also { it.onFinish() }
            }
            provider.userName = UserSession.getInstance().userName
            provider.onFinish()
            return provider
        }

        override fun fetchSavedPath(function: (String?) -> Unit) {
            // Runs in the activity's lifecycleScope, so the lookup is cancelled with the activity;
            // otherwise function receives the server time on success or null on failure, exactly
            // once.
            helper.activity.lifecycleScope.launch {
                val response = ServerTimeRepository().getServerTime()
                response.onSuccess {
                    function.invoke(it.serverTime)
                }
                if (response.exceptionOrNull() != null) {
                    function.invoke(null)
                }
            }
        }


        /**
         * Kept only in this object, which startCamera builds anew, so each camera start begins
         * with the watermark enabled.
         */
        override fun saveWatermarkEnabled(value: Boolean) {
            watermarkEnabled = value
        }

        override fun loadWatermarkEnabled(): Boolean {
            return watermarkEnabled
        }
    }
}
