/*
 * Requests runtime permissions through RxPermissions for the given activity and reports a single
 * Boolean to the callback, true only when all requested permissions are granted. The
 * single-permission form wraps its argument in a list.
 */
package picker

import android.app.Activity
import com.tbruyelle.rxpermissions.RxPermissions

object PermissionHelper {

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, result: (Boolean) -> Unit) {
        requestPermissions(activity, listOf(permission), result)
    }

    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        result: (Boolean) -> Unit
    ) {
        // A new RxPermissions is created for each request.
        val permissionRequest = RxPermissions(activity)
        permissionRequest.request(*permissions.toTypedArray())
            .subscribe { deliverResult(result, it) }
    }

    private fun deliverResult(result: (Boolean) -> Unit, it: Boolean) {
        result(it)
    }
}
