package display

import android.os.Build
import android.view.WindowManager

/**
 * Lets a window's content reach into the display cutout (mode 1: short edges).
 */
object DisplayCutoutHelper {
    fun enableShortEdges(attrs: WindowManager.LayoutParams, mode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode = mode
        }
    }
}
