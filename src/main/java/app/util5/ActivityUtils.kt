package app.util5

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

/**
 * Android 8.0 (API 26) throws when a translucent or floating activity asks for a fixed
 * orientation: such an activity has its orientation cleared and keeps it unset.
 */
object ActivityUtils {

    /** True on API 26 for an activity whose theme is translucent or floating. */
    @JvmStatic
    fun isOrientationFixed(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return false
        val a = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false)
        } finally {
            a.recycle()
        }
    }

    /** Clears the manifest orientation of such an activity; call before super.onCreate. */
    @JvmStatic
    fun fixOrientation(activity: Activity): Boolean {
        if (!isOrientationFixed(activity)) return false
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            true
        } catch (e: Exception) {
            false
        }
    }
}
