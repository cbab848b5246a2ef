package pinyin

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Spells Chinese text in pinyin (first reading of each character, upper case, no tones).
 * Other characters are kept as they are; the separator goes between a pinyin syllable and its neighbours.
 */
object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    @JvmStatic
    fun toPinyin(text: String?, separator: String): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        var lastWasPinyin = false
        for (c in text) {
            val spellings = PinyinHelper.toHanyuPinyinStringArray(c, format)
            val word = spellings?.firstOrNull()
            if (word != null) {
                if (sb.isNotEmpty()) sb.append(separator)
                sb.append(word)
                lastWasPinyin = true
            } else {
                if (lastWasPinyin) sb.append(separator)
                sb.append(c)
                lastWasPinyin = false
            }
        }
        return sb.toString()
    }
}
