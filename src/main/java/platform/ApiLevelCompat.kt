/*
 * Checks whether the device runs API 33 (TIRAMISU) or later, and whether the app's
 * targetSdkVersion is also at least 33.
 */
package platform

import android.content.Context
import android.os.Build

object ApiLevelCompat {
    fun isApi33OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun Context.targetsApi33(): Boolean {
        return isApi33OrLater() && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    }
}
