/*
 * Implements DialogHelper for one activity by forwarding each request to the app's dialog,
 * watermark and permission utilities, and adds a static flow for Bluetooth permissions. The dialog
 * methods return the DialogBuilder produced by DialogUtils, so callers can keep working with it.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import app.dialog5.DialogBuilder
import app.ui4.DialogUtils
import app.util4.PermissionHelper
import com.ch999.baseres.permission.PermissionDescBean
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import presenter.DialogHelper
import ui.permission.PermissionRequestDialog

/**
 * 一些dialog弹窗实现
 */
class PermissionDialogProvider(private val activity: Activity) : DialogHelper {

    override fun showMessage(msg: String): DialogBuilder {
        return DialogUtils.showTipDialog(activity, msg)
    }

    override fun addWatermark() {
        WaterMarkView.createWaterMarkView(activity)
    }

    override fun showAlert(title: String, s: String?, okStr: String): DialogBuilder {
        return DialogUtils.showWarningOkDialog(activity, s, false)
    }

    /**
     * Asks only for coarse location; fine location is not requested here.
     */
    override fun requestLocationPermission() {
        PermissionHelper.requestMissingPermissions(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun showConfirmDialog(
        msg: String,
        cancelStr: String,
        okStr: String,
        cancelListener: DialogInterface.OnClickListener,
        okListener: DialogInterface.OnClickListener
    ): DialogBuilder {
        // The title is always 温馨提示; the message, both button labels and both listeners come from
        // the caller.
        return DialogUtils.showHtmlTwoButtonCancelable(
            activity, "温馨提示", msg, cancelStr, okStr,
            true, false, cancelListener, okListener
        )
    }


    companion object {
        /**
         * 蓝牙权限申请
         */
        fun requestBluetoothPermission(
            activity: Activity,
            msg: String,
            callback: () -> Unit
        ) {
            // From Android 12 (API 31), BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
            // permissions, so the user is asked only there; older versions run callback at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 申请蓝牙权限
                val appName = activity.getString(R.string.app_name)
                val dialog = PermissionRequestDialog(activity)
                val permissionList = listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                // Title and content are resource strings with the app name filled in.
                val title = activity.getString(R.string.bluetooth_request_title, appName)
                val content = activity.getString(R.string.bluetooth_request_content, appName)
                // callback runs only if every requested permission is granted; otherwise msg is
                // shown in a warning dialog and the caller gets no further signal.
                dialog.requestPermissions(PermissionDescBean(permissionList, title, content)) { isAllGranted ->
                    if (!isAllGranted) {
                        DialogUtils.showWarningOkDialog(
                            activity, msg,
                            false
                        )
                    } else {
                        callback.invoke()
                    }
                }
            } else {
                callback.invoke()
            }
        }
    }
}
