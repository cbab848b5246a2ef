/*
 * Helpers for the alpha channel of packed ARGB color ints, and for parsing color strings with a
 * lazily supplied fallback.
 */
package app.util3

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 设置颜色透明度
 */
fun @receiver:ColorInt Int.withAlphaFraction(alpha: Float) = withAlpha((255 * alpha + 0.5).toInt())

/**
 * 设置颜色透明度
 */
fun @receiver:ColorInt Int.withAlpha(alpha: Int) =
    ((this and 0xffffff) or (alpha.coerceIn(0, 255) shl 24))

/**
 * 解析颜色字符串
 */
fun String?.parseColorOrDefault(defaultColor: () -> Int = { Color.TRANSPARENT }): Int {
    // Null or empty input skips parsing, and the default lambda runs only when a fallback is
    // needed.
    if (this.isNullOrEmpty()) {
        return defaultColor()
    }

    try {
        // Any '#' anywhere keeps the string as is, so "ff0000" becomes "#ff0000". Color.parseColor
        // throws on unknown formats, which the catch below turns into the default.
        return if (this.contains("#")) {
            // 如果字符串中包含 '#'，直接解析
            Color.parseColor(this)
        } else {
            // 如果字符串中不包含 '#'，添加 '#' 再解析
            Color.parseColor("#" + this)
        }
    } catch (e: Exception) {
        // 解析失败时返回默认颜色
        return defaultColor()
    }
}
