package app.ui2

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Colours from resource ids (against the application context) and from the "#RRGGBB" /
 * "#AARRGGBB" strings the back end sends.
 *
 * parseColor/parse/toColor are strict: null or malformed text throws, as Color.parseColor does.
 * The forms with a fallback (a default resource or a lambda) never throw.
 */
object ColorUtils2 {

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    @JvmStatic
    @ColorInt
    fun colorOf(@ColorRes id: Int): Int = getColor(id)

    @JvmStatic
    @ColorInt
    fun colorValue(@ColorRes id: Int): Int = getColor(id)

    @JvmStatic
    @ColorInt
    fun toColor(@ColorRes id: Int): Int = getColor(id)

    @JvmStatic
    @ColorInt
    fun getColor(color: String?): Int = parseColor(color)

    @JvmStatic
    @ColorInt
    fun parseColor(color: String?): Int = Color.parseColor(color)

    @JvmStatic
    @ColorInt
    fun parse(color: String?): Int = parseColor(color)

    @JvmStatic
    @ColorInt
    fun toColor(color: String?): Int = parseColor(color)

    /** The parsed colour, or fallback() when the text is null, empty or malformed. */
    @JvmStatic
    @ColorInt
    inline fun parseColor(color: String?, fallback: () -> Int): Int {
        if (color.isNullOrEmpty()) return fallback()
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback()
        }
    }

    @JvmStatic
    @ColorInt
    inline fun resolveBackground(color: String?, fallback: () -> Int): Int = parseColor(color, fallback)

    /** The parsed colour, or the colour resource defaultId when the text is unusable. */
    @JvmStatic
    @ColorInt
    fun resolveColor(color: String?, @ColorRes defaultId: Int): Int = parseColor(color) { getColor(defaultId) }

    @JvmStatic
    @ColorInt
    fun parseColorOrDefault(color: String?, @ColorRes defaultId: Int): Int = resolveColor(color, defaultId)

    /** A background colour; unusable text gives no colour (transparent). */
    @JvmStatic
    @ColorInt
    fun backgroundColor(color: String?): Int = parseColor(color) { Color.TRANSPARENT }

    /** The colour with its alpha set to fraction (0..1) of opaque. */
    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, fraction: Float): Int = withAlpha(color, (fraction * 255 + 0.5f).toInt())

    /** The colour with its alpha set to alpha (0..255). */
    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)

    /** A light tint: fraction of the colour over white (0.1f is a faint wash of it). */
    @JvmStatic
    @ColorInt
    fun lighten(@ColorInt color: Int, fraction: Float): Int =
        androidx.core.graphics.ColorUtils.blendARGB(Color.WHITE, color, fraction)

    @JvmStatic
    @ColorInt
    fun blend(@ColorInt color: Int, fraction: Float): Int = lighten(color, fraction)

    /** The parsed colour, or the colour fallback when the text is null, empty or malformed. */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?, @ColorInt fallback: Int): Int = parseColor(color) { fallback }

    /** A status's main colour (buttons, text); unusable text gives grey. */
    @JvmStatic
    @ColorInt
    fun parseMainColor(color: String?): Int = parseColor(color, Color.GRAY)

    /** The faint tint of a status's main colour, behind text drawn in the main colour. */
    @JvmStatic
    @ColorInt
    fun parseLightColor(color: String?): Int = lighten(parseMainColor(color), 0.1f)

    /** A faint background of the given colour; unusable text gives no colour (transparent). */
    @JvmStatic
    @ColorInt
    fun parseBackgroundColor(color: String?): Int =
        if (backgroundColor(color) == Color.TRANSPARENT) Color.TRANSPARENT else lighten(parseColor(color), 0.1f)
}
