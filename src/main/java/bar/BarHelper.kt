package bar

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import java.util.WeakHashMap

/**
 * Status bar settings of an activity: attach in onCreate, set them through with(activity), and
 * they are applied in onPostCreate, once the content view exists; detach in onDestroy.
 */
object BarHelper {

    private val configs = WeakHashMap<Activity, Config>()

    @JvmStatic
    fun attach(activity: Activity) {
        configs[activity] = Config()
    }

    @JvmStatic
    fun with(activity: Activity): Config = configs.getOrPut(activity) { Config() }

    @JvmStatic
    fun onPostCreate(activity: Activity) {
        configs[activity]?.applyTo(activity)
    }

    @JvmStatic
    fun detach(activity: Activity) {
        configs.remove(activity)
    }

    class Config {
        var darkFont = false
            private set
        var alpha = 0f
            private set
        var fitWindows = false
            private set
        var keyboardMode = 0
            private set
        var duration = 0
            private set

        fun darkFont(dark: Boolean) = apply { darkFont = dark }

        fun alpha(value: Float) = apply { alpha = value.coerceIn(0f, 1f) }

        fun fitWindows(fit: Boolean) = apply { fitWindows = fit }

        fun keyboardMode(mode: Int) = apply { keyboardMode = mode }

        fun duration(millis: Int) = apply { duration = millis }

        internal fun applyTo(activity: Activity) {
            val window = activity.window ?: return
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkFont
            // The alpha makes the status bar colour the activity set more opaque, keeping its hue.
            val color = window.statusBarColor
            if (alpha > 0f && Color.alpha(color) != 0) {
                val a = (Color.alpha(color) * (1f - alpha) + 255 * alpha).toInt()
                window.statusBarColor = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
            }
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            content?.getChildAt(0)?.fitsSystemWindows = fitWindows
        }
    }
}
