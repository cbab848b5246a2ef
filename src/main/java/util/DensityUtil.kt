package util

import android.content.Context
import android.graphics.Paint
import preference.PreferenceUtil

/**
 * Sizes of the chat screen: dp to px, the screen width, and the soft keyboard's height as last
 * measured (kept in the app's preferences; a third of the screen until the keyboard was seen).
 */
object DensityUtil {
    private const val KEY = "softKeyboardHeight"

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getSavedHeight(context: Context): Int = PreferenceUtil.getInt(KEY)

    @JvmStatic
    fun saveHeight(height: Int) = PreferenceUtil.putInt(KEY, height)

    @JvmStatic
    fun getKeyboardHeight(context: Context): Int =
        getSavedHeight(context).takeIf { it > 0 } ?: (context.resources.displayMetrics.heightPixels / 3)

    @JvmStatic
    fun keyboardHeight(context: Context): Int = getKeyboardHeight(context)

    /** Whether the system font draws an emoji itself (the recent-emoji list keeps only those it can't). */
    object helper {
        @JvmStatic
        fun isSupported(emoji: String?): Boolean = !emoji.isNullOrEmpty() && Paint().hasGlyph(emoji)
    }
}
