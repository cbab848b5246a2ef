/*
 * Camera screen that opens only when AlwaysOnPolicy allows it. On onCreate it inflates the
 * binding, syncs server time and asks for camera permission. When permission is granted, the
 * permission callback builds a WatermarkCameraHelper on the bound views and starts it. When it is
 * refused, the screen shows a message and finishes. The companion registers a result contract for
 * callers and stores or reads the result Uri as a string extra.
 */
package com.ch999.lib.view.camera.watermark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.databinding.CameraBinding
import app.permission.PermissionRequest
import platform.AlwaysOnPolicy
import app.touch.TouchDispatcher
import app.watermark.BindingViewProvider
import app.watermark.WatermarkCameraHelper
import app.watermark.WatermarkLog

class WatermarkCameraActivity : AppCompatActivity() {

    /**
     * Lets onResume tell a return from the background apart from the first resume after onCreate.
     */
    private var wasPaused = false
    private val storageHelper = WatermarkLog.createCameraHelper(this)
    private var cameraHelper: WatermarkCameraHelper? = null
    private lateinit var binding: CameraBinding
    private val cameraPermissionRequest = WatermarkLog.requestPermissions(
        this,
        {
            onCameraPermissionResult(it)
        },
        "android.permission.CAMERA"
    )
    private val storagePermissionRequest = PermissionRequest(
        this,
        "android.permission.WRITE_EXTERNAL_STORAGE",
        afterRequest = {
            cameraHelper?.setFlashEnabled(it)
        }
    )

    /**
     * Hands every touch to the global listener, if one is set, before normal dispatch; the return
     * value is still super's.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        super.onCreate(savedInstanceState)
        // On this early exit, binding is never inflated and no permission is requested.
        if (!AlwaysOnPolicy.isEnabled()) {
            WatermarkLog.showText("功能暂不可用")
            finish()
            return
        }
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WatermarkLog.syncServerTime()
        cameraPermissionRequest.request()
    }

    private fun onCameraPermissionResult(isGrant: Boolean) {
        if (isGrant) {
            // Defers building the helper to a later main-thread message, after the content view
            // set in onCreate has been attached; the instance is kept in cameraHelper.
            binding.root.post {
                val provider = BindingViewProvider(binding)
                WatermarkCameraHelper(
                    this,
                    provider,
                    storageHelper,
                    storagePermissionRequest
                ).also { cameraHelper = it }.start()
            }
        } else {
            WatermarkLog.showText("请前往设置-系统权限管理中打开相机权限")
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        // release runs on every resume that follows a pause, but not on the first resume, because
        // the flag starts false.
        if (wasPaused) {
            wasPaused = false
            cameraHelper?.release()
        }
    }

    companion object {
        /**
         * The contract ignores its input Uri and always launches this activity.
         */
        fun registerCameraResult(
            activity: ComponentActivity,
            callback: ActivityResultCallback<Uri?>
        ): ActivityResultLauncher<Uri?> = activity.registerForActivityResult(
            object : ActivityResultContract<Uri?, Uri?>() {
                override fun createIntent(
                    context: Context,
                    input: Uri?
                ): Intent = Intent(activity, WatermarkCameraActivity::class.java)

                override fun parseResult(
                    resultCode: Int,
                    intent: Intent?
                ): Uri? {
                    // A missing intent or any result other than RESULT_OK gives null, so callers
                    // see cancel and failure the same way.
                    if (intent == null) return null
                    if (resultCode != Activity.RESULT_OK) return null
                    return getResultUri(intent)
                }
            },
            callback
        )

        private const val DATA_URI = "DATA_URI"

        fun getResultUri(intent: Intent?): Uri? {
            // A missing or empty extra gives null instead of an empty Uri.
            return intent?.getStringExtra(DATA_URI)?.takeIf { it.isNotEmpty() }?.toUri()
        }

        /**
         * Stores uri.toString(), which getResultUri turns back with toUri; if intent is null,
         * nothing is stored and null is returned.
         */
        fun putResultUri(intent: Intent?, uri: Uri) =
            intent?.putExtra(DATA_URI, uri.toString())
    }
}
