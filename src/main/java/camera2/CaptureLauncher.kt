/*
 * Starts the face capture activity through the Activity Result API and turns its result into a
 * File passed to a stored callback. createFor registers the result handler on the activity and
 * wires it to the new instance. launch stores the callback, and handleResult then delivers the
 * file or null.
 */
package camera2

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.ch999.soldalin.face.view.ClockFaceCaptureActivity
import java.io.File

/**
 * 人脸拍照启动器（封装 Activity Result API）
 */
class CaptureLauncher(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) {

    /**
     * Each launch replaces this and it is never cleared, so any later result still reaches the
     * last callback.
     */
    private var callback: ((File?) -> Unit)? = null

    /**
     * 启动拍照
     */
    fun launch(callback: (File?) -> Unit) {
        this.callback = callback
        val intent = Intent(context, ClockFaceCaptureActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * 处理拍照返回（由 registerForActivityResult 的回调调用）
     */
    fun handleResult(resultCode: Int, intent: Intent?) {
        if (resultCode == RESULT_OK) {
            val path = intent?.getStringExtra("filePath")
            // An OK result without a filePath extra still yields null.
            callback?.invoke(path?.let { File(it) })
        } else {
            callback?.invoke(null)
        }
    }

    companion object {
        /**
         * 创建一个人脸拍照启动器（注册结果回调）
         */
        fun createFor(activity: AppCompatActivity): CaptureLauncher {
            // lateinit lets the result lambda refer to the instance that is built after
            // registration.
            lateinit var helper: CaptureLauncher

            val resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                helper.handleResult(result.resultCode, result.data)
            }

            helper = CaptureLauncher(activity, resultLauncher)
            return helper
        }
    }
}
