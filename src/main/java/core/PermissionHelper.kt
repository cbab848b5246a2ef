package core

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils
import com.ch999.baseres.permission.PermissionDescBean
import com.tbruyelle.rxpermissions.RxPermissions
import dialog.DefaultDialogHelper

/** Asks for a described group of permissions and reports the outcome with its state. */
object PermissionHelper {
    enum class PermissionState { GRANTED, NOT_GRANTED }

    /** [result] gets (all granted, the ones still missing, state). [host] and [tag] are kept for callers' signatures. */
    @JvmStatic
    fun requestPermission(
        activity: Activity, host: Any?, tag: String?, force: Boolean, desc: PermissionDescBean,
        result: (Boolean, List<String>, PermissionState) -> Unit
    ) {
        RxPermissions(activity).request(*desc.permissions.toTypedArray()).subscribe { granted ->
            val missing = desc.permissions.filterNot { PermissionUtils.isGranted(it) }
            result(granted, missing, if (granted) PermissionState.GRANTED else PermissionState.NOT_GRANTED)
        }
    }

    @JvmStatic
    fun showPermissionTip(activity: Activity, tip: CharSequence?) {
        DefaultDialogHelper.showMessage(activity, message = tip)
    }
}
