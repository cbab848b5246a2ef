/*
 * Holds one replaceable WatermarkFeature and forwards every interface member to it, adding a debug
 * logger and a clock offset. The delegate starts as a WatermarkSettings, and setLogSink swaps it
 * for all later calls. syncServerTime sets the offset from the string that fetchSavedPath
 * delivers, and serverTime adds that offset to the device clock.
 */
package app.watermark

import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionRequest
import java.util.Locale

object WatermarkLog : WatermarkFeature {
    //与服务器时间的偏移
    private var timeOffset = 0L

    /**
     * The offset stays zero until syncServerTime succeeds, so this equals the device clock until
     * then.
     */
    val serverTime: Long get() = System.currentTimeMillis() + timeOffset

    private var delegate: WatermarkFeature = WatermarkSettings()


    fun setLogSink(dependency: WatermarkFeature) {
        this.delegate = dependency
    }

    /**
     * Writes straight to Logcat under the tag watermark and skips the delegate; a null msg logs as
     * the text null.
     */
    fun logDebug(msg: Any?) {
        Log.d("watermark", msg.toString())
    }

    @Throws(InterruptedException::class)
    override fun createCameraHelper(activity: AppCompatActivity): WatermarkProvider? {
        return delegate.createCameraHelper(activity)
    }

    override fun createPreviewView(context: Context): ImageView {
        return delegate.createPreviewView(context)
    }

    override var isEnabled: Boolean
        get() = delegate.isEnabled
        set(enabled) {
            delegate.isEnabled = enabled
        }

    override val isReady: Boolean get() = delegate.isReady

    override fun showText(text: CharSequence) {
        delegate.showText(text)
    }

    override fun saveWatermarkEnabled(enabled: Boolean) {
        delegate.saveWatermarkEnabled(enabled)
    }

    override fun loadWatermarkEnabled(): Boolean {
        return delegate.loadWatermarkEnabled()
    }

    override val isWatermarkOn: Boolean get() = delegate.isWatermarkOn

    override val isDefaultEnabled: Boolean get() = delegate.isDefaultEnabled

    override val folderName: String get() = delegate.folderName

    override fun requestPermissions(
        activity: AppCompatActivity,
        onPermissionResult: (Boolean) -> Unit,
        vararg permissions: String,
    ): PermissionRequest {

        return delegate.requestPermissions(activity, onPermissionResult, *permissions)
    }

    override val isSaving: Boolean get() = delegate.isSaving

    override fun handleError(e: Throwable) {
        delegate.handleError(e)
    }

    override fun onError(e: Throwable) {
        delegate.onError(e)
    }

    override fun fetchSavedPath(callback: (String?) -> Unit) {
        delegate.fetchSavedPath(callback)
    }


    // 根据服务器时间计算本地时间偏移
    fun syncServerTime() {
        // Local time is read before the request, so the offset also absorbs the delay until the
        // callback runs. For example, a local 1000 ms and a parsed 61000 ms give an offset of
        // 60000.
        val localTime = System.currentTimeMillis()

        fetchSavedPath { serverTimeStr ->
            if (!serverTimeStr.isNullOrEmpty()) {
                try {
                    val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    // A null parse result leaves the offset unchanged, and parse exceptions go to
                    // onError.
                    val serverTime = sdf.parse(serverTimeStr)?.time ?: return@fetchSavedPath
                    timeOffset = serverTime - localTime
                    logDebug("服务器时间已同步, offset=$timeOffset ms")
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

}
