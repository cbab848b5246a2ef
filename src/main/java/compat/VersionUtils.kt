package compat

import android.os.Build

/** Platform version checks. */
object VersionUtils {
    /**
     * From Android 13 (TIRAMISU) on, shared storage is reached through the media permissions and
     * the system pickers, so the legacy storage permission is no longer requested.
     */
    @JvmStatic
    fun isScopedStorageSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
