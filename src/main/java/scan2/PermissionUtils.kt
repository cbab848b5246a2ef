package scan2

import android.content.Context

/** Handles a camera scan that came with its frame: the frame and the scan box are saved as pictures. */
object PermissionUtils {
    @JvmStatic
    fun handleResult(context: Context, scanResult: ScanResult) {
        scanResult.saveScanImg(context)
    }
}
