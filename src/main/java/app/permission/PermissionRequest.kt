package app.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * One permission request of a screen: registered when the screen is built, [request] asks for
 * the permissions and hands [afterRequest] whether all of them are granted.
 */
class PermissionRequest(
    private val activity: ComponentActivity,
    private vararg val permissions: String,
    private val afterRequest: (Boolean) -> Unit
) {
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { afterRequest(isGranted) }

    val isGranted: Boolean
        get() = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    fun request() = launcher.launch(arrayOf(*permissions))
}
