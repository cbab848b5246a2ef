package fq

/** Percent texts in report cells, such as "12.5%". */
object PercentUtils {

    /** A number (an optional sign, digits and at most one point) followed by one percent sign. */
    fun isPercent(text: String?): Boolean = text != null && Regex("^[-+]?\\d+(\\.\\d+)?%$").matches(text.trim())

    fun replace(text: String, target: String, replacement: String): String = text.trim().replace(target, replacement)
}
