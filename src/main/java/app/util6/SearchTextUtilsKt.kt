package app.util6

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.ColorRes
import app.dialog5.DialogUtils
import app.ui2.ColorUtils2
import app.util5.ColorUtils
import errors.ErrorReporter
import com.ch999.lib.common.provider.JiujiContextProvider
import com.google.gson.Gson
import java.util.regex.Pattern

/**
 * 解析颜色字符串，为空或解析失败时返回默认值
 */
fun getConfigInt(colorString: String?, default: Int = ColorUtils2.getColor(ColorRes.defaultColor)): Int {
    // Null, empty and unparseable strings all yield default. Throwable is caught, so no parse
    // error escapes.
    return try {
        if (!colorString.isNullOrEmpty()) {
            ColorUtils2.parseColor(colorString)
        } else {
            default
        }
    } catch (e: Throwable) {
        default
    }
}
fun orDashIfEmpty(str: String?): String {
    return orDefaultIfEmpty(str, "--")
}
/**
 * Only null or "" fall back, and whitespace-only strings are returned unchanged.
 */
fun orDefaultIfEmpty(str: String?, default: String): String {
    if (str.isNullOrEmpty()) return default
    return str
}
@JvmName("orDefaultIfEmptyExt")
fun String?.orDefaultIfEmpty(default: String): String = orDefaultIfEmpty(this, default)
@JvmName("orDashIfEmptyExt")
fun String?.orDashIfEmpty(): String = orDashIfEmpty(this)
// 关键词高亮
fun highlightMatches(text: String?, keyword: String?, isComposing: Boolean = false, color: Int = JiujiContextProvider.getCurrentActivity()?.let { ColorUtils.getColor(it, ColorRes.highlightColor) } ?: 0): SpannableStringBuilder {
    // Null text gives an empty builder. A null keyword returns it with no spans.
    val result = SpannableStringBuilder(text ?: "")
    if (keyword == null) {
        return result
    }
    // If a pattern fails, the error is logged and spans already set are kept.
    try {
        var words: MutableList<String>
        // While composing, each character is matched on its own, so "ab" marks every 'a' and every
        // 'b'.
        if (isComposing) {
            words = mutableListOf()
            for (i in 0 until keyword.length) {
                words.add(keyword.substring(i, i + 1))
            }
        } else {
            words = mutableListOf(keyword)
        }

        var tempWord: String
        for (i in 0 until words.size) {
            // Every character that is not a letter or digit is escaped before the word is compiled as a regex.
            // Surrogate halves (an emoji) stay unescaped: an escaped half no longer matches its pair.
            if (words[i].any { !it.isLetterOrDigit() && !it.isSurrogate() }) {
                tempWord = ""
                val chars = words[i].toCharArray()
                for (element in chars) {
                    if (!element.isLetterOrDigit() && !element.isSurrogate()) {
                        tempWord += "\\$element"
                    } else {
                        tempWord += element
                    }
                }
                words[i] = tempWord
            }
            // (?i) makes matching case-insensitive.
            val p = Pattern.compile("(?i)" + words[i])
            val m = p.matcher(text ?: "")
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                result.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    } catch (e: Exception) {
        ErrorReporter.reportError(e)
    }
    return result
}
@JvmName("highlightMatchesExt")
fun String?.highlightMatches(keyword: String?, isComposing: Boolean = false, color: Int = JiujiContextProvider.getCurrentActivity()?.let { ColorUtils.getColor(it, ColorRes.highlightColor) } ?: 0): SpannableStringBuilder =
    highlightMatches(this, keyword, isComposing, color)
fun <T> parseList(json: String?, elementType: Class<*>): List<T>? {
    val type = ListParameterizedType(elementType)
    return try {
        // Any Gson error or non-list result yields null instead of throwing.
        Gson().fromJson<Any>(json, type) as? List<T>
    } catch (e: Throwable) {
        null
    }
}
fun showToast(msg: String?, context: Context?) {
    // A null context shows nothing, and a null message shows "空".
    if (context == null) return
    DialogUtils.showSimpleConfirmDialog(context, msg ?: "空", false)
}
