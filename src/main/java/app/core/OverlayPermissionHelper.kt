/*
 * Runs an action only while the app may draw over other apps. Otherwise it explains the need in a
 * dialog whose confirm button opens the system overlay settings page for this package.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.ch999.lib.common.provider.JiujiContextProvider
import app.dialog8.DialogFactory

class OverlayPermissionHelper(private val context: Context) {
    fun runIfOverlayGranted(callback: () -> Unit) {
        if (canDrawOverlay()) {
            callback.invoke()
        } else {
            // The callback is dropped here, so after granting, the caller has to call
            // runIfOverlayGranted again.
            requestOverlayPermission()
        }
    }

    private fun canDrawOverlay(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            // Before Android M this permission is granted at install time, so no runtime check
            // applies.
            true
        }
    }

    private fun requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without a current activity no prompt is shown and the request ends silently.
            JiujiContextProvider.getCurrentActivity()?.let {
                // 在弹出系统授权页面之前,先提示用户授权
                DialogFactory.showDialogWithTwoButtons(
                    activity = it,
                    titleOrMessage = "尊敬的用户，App拨打电话还需申请悬浮窗权限，点击“确认”去开启"
                ) {
                    val overlayIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    overlayIntent.data = Uri.parse("package:${it.packageName}")
                    // a device without the settings page leaves the permission as it is
                    runCatching { it.startActivity(overlayIntent) }
                }
            }
        }
    }
}
