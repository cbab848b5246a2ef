package scan

import android.content.Context
import com.soldalin.inventory.uitl.PlayBeepHelper

/**
 * The sound after a scan, under the names the scan screens call it by: each plays the app's
 * success or error beep with a short vibration (PlayBeepHelper).
 */
object ScanSoundUtil {

    @JvmStatic
    fun play(context: Context?, success: Boolean) {
        PlayBeepHelper.playSoundAndVibrate(context ?: return, success)
    }

    @JvmStatic
    fun playSound(context: Context?, success: Boolean) = play(context, success)

    @JvmStatic
    fun playScanSound(context: Context?, success: Boolean) = play(context, success)

    @JvmStatic
    fun playResultSound(context: Context?, success: Boolean) = play(context, success)

    /** Sounds the result of a list load: the screens call it as the data arrives. */
    @JvmStatic
    fun showLoading(context: Context?, success: Boolean) = play(context, success)

    /** The beeps are kept for the whole process; nothing is held per screen. */
    @JvmStatic
    fun release() {
    }
}
