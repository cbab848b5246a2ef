/*
 * Declares what a watermark camera feature offers: state flags, a save folder name, factories for
 * a camera helper and a preview view, persistence of the enabled switch, error handling,
 * permission requests, and a callback that delivers a saved path. It extends Toaster, so
 * implementers also show messages.
 */
package app.watermark

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionRequest
import app.res3.Toaster

interface WatermarkFeature:Toaster {

    /**
     * The only writable property; every other flag is read-only to callers.
     */
    var isEnabled: Boolean

    val folderName: String

    val isReady: Boolean

    val isSaving: Boolean

    val isWatermarkOn: Boolean

    val isDefaultEnabled: Boolean

    /**
     * 创建相机助手
     */
    @Throws(InterruptedException::class)
    fun createCameraHelper(activity: AppCompatActivity): WatermarkProvider?

    /**
     * 创建预览图
     */
    fun createPreviewView(context: Context): ImageView

    /**
     * 加载上次保存的水印设置
     */
    fun loadWatermarkEnabled(): Boolean

    /**
     * 保存水印设置
     */
    fun saveWatermarkEnabled(enabled: Boolean)

    /**
     * 错误处理
     */
    fun onError(e: Throwable)

    /**
     * 错误处理
     */
    fun handleError(e: Throwable)

    /**
     * 权限请求
     */
    fun requestPermissions(
        activity: AppCompatActivity,
        onPermissionResult:(Boolean) -> Unit,
        vararg permissions:String
    ): PermissionRequest

    /**
     * 结果展示
     */
    fun fetchSavedPath(callback: (String?) -> Unit)

}
