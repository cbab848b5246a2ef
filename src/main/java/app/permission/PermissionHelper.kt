/*
 * Builds a permission request list from the given permissions and adds the legacy external storage
 * read and write permissions unless the app both runs on and targets Android 13 or later.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.os.Build

object PermissionHelper {
    fun buildPermissionList(context: Context, vararg permissions: String): List<String> {
        return mutableListOf<String>().apply {
            permissions.forEach { add(it) }
            if (!context.targetsAndroid13()) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Both conditions must hold, so an app targeting an older SDK on a newer device still gets the
     * storage permissions.
     */
    fun Context.targetsAndroid13(): Boolean {
        return isAndroid13OrAbove() &&
            applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    }
}
