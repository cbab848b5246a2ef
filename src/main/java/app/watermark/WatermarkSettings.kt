/*
 * Serves as an open default implementation in which the watermark is effectively off.
 * createCameraHelper returns null, fetchSavedPath answers null, and isReady, isSaving and
 * isWatermarkOn read private flags that start false and that nothing here changes, while
 * isDefaultEnabled reads true. Only the enabled switch is persisted, through CacheFacade.
 */
package app.watermark

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.cache.prefs.CacheFacade
import app.permission.PermissionRequest
import app.res3.ToastHelper

open class WatermarkSettings:WatermarkFeature {

    /**
     * Held in memory only. saveWatermarkEnabled and loadWatermarkEnabled neither read nor write
     * it.
     */
    override var isEnabled: Boolean = false


    override fun createPreviewView(context: Context): ImageView {
        return AppCompatImageView(context)
    }

    override val isSaving: Boolean
        get() = saving

    override val isReady: Boolean
        get() = recording

    /**
     * Calls back synchronously on the caller's thread, with null meaning there is no saved path.
     */
    override fun fetchSavedPath(callback: (String?) -> Unit) {
        callback.invoke(null)
    }

    /**
     * Delegates to onError, so a subclass that overrides onError changes both paths.
     */
    override fun handleError(e: Throwable) {
        onError(e)
    }

    /**
     * The vararg is spread back into PermissionRequest, and its result is passed straight to
     * onPermissionResult.
     */
    override fun requestPermissions(
        activity: AppCompatActivity,
        onPermissionResult: (Boolean) -> Unit,
        vararg permissions: String
    ): PermissionRequest {
        return PermissionRequest(
            activity,
            *permissions,
            afterRequest = {
                onPermissionResult(it)
            }
        )
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Must use the same key that loadWatermarkEnabled reads.
     */
    override fun saveWatermarkEnabled(enabled: Boolean) {
        CacheFacade.putBoolean(
            "watermark_camera_watermark_enable", enabled
        )
    }

    /**
     * Returns false when nothing has been saved yet.
     */
    override fun loadWatermarkEnabled(): Boolean {
        return CacheFacade.getBoolean("watermark_camera_watermark_enable", false)
    }

    @Throws(InterruptedException::class)
    override fun createCameraHelper(activity: AppCompatActivity): WatermarkProvider? = null

    override val isWatermarkOn: Boolean
        get() = watermarkAllowed

    override val isDefaultEnabled: Boolean
        get() = defaultEnabled

    override fun showText(text: CharSequence) {
        ToastHelper.show(text)
    }

    private var recording:Boolean = false
    private var saving:Boolean = false
    private var watermarkAllowed:Boolean = false
    private var defaultEnabled:Boolean = true
    companion object{
    }

    override val folderName: String
        get() = "Pictures/watermark"

}
