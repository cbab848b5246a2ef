package app.util5

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Colours and drawables from resources, read through ContextCompat so they honour the theme on
 * every API level.
 */
object ColorUtils {

    /** A null context (an activity already gone) falls back to the application's. */
    @JvmStatic
    @ColorInt
    fun getColor(context: Context?, @ColorRes id: Int): Int = ContextCompat.getColor(context ?: Utils.getApp(), id)

    /** The application context's colour, for callers that have no view or activity at hand. */
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes id: Int): Drawable? =
        ContextCompat.getDrawable(context ?: Utils.getApp(), id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /** "#RRGGBB" or "#AARRGGBB" to a colour int; throws IllegalArgumentException on bad input. */
    @JvmStatic
    @ColorInt
    fun string2Int(colorString: String): Int = Color.parseColor(colorString)
}
