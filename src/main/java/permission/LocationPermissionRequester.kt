package permission

import android.Manifest
import android.app.Activity
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import app.res3.ToastHelper
import com.tbruyelle.rxpermissions.RxPermissions

/**
 * Asks for the runtime permissions a location screen needs (the clock-in map) and tells the
 * caller which were granted and which were denied.
 */
object LocationPermissionRequester {

    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * [permissions] null means the location permissions. [title], [showDescription] and
     * [description] are the text of an explanation shown before asking; none is shown here.
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>?,
        title: String?,
        showDescription: Boolean,
        description: String?,
        callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit,
    ) {
        val asked = permissions ?: LOCATION_PERMISSIONS
        RxPermissions(activity).request(*asked).subscribe {
            val granted = asked.filter {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            callback(granted.size == asked.size, granted, asked.filterNot { it in granted })
        }
    }

    fun showPermissionDeniedTip(activity: Activity) {
        ToastHelper.show("未获得定位权限，请在系统设置中允许定位后重试")
    }
}
