package picker

import android.app.Activity
import a90.b_2

object PermissionHelper {

    /**
     * Single-permission shortcut with the same result handling as requestPermissions.
     */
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
        // A new request object is built per call. Its boolean is handed to result unchanged.
        val permissionRequest = b_2(activity)
        permissionRequest.l(*permissions.toTypedArray())
            .J { deliverResult(result, it) }
    }

    private fun deliverResult(result: (Boolean) -> Unit, it: Boolean) {
        result(it)
    }
}
