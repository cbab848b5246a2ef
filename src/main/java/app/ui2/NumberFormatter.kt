package app.ui2

import com.blankj.utilcode.util.RegexUtils
import java.text.DecimalFormat

object NumberFormatter {

    fun parseDouble(str: String): Double {
        // Text that cannot be parsed yields 0.0.
        return str.toDoubleOrNull() ?: 0.0
    }

    fun formatNumber(numStr: String?): String {
        // Integers and text that is not a decimal are returned unchanged, and null becomes "".
        // DecimalFormat drops trailing zeros and keeps up to 11 fraction digits.
        if (!RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", numStr)) {
            if (RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", numStr)) {
                var formattedNum = ""
                if (numStr != null) {
                    try {
                        val doubleNum = parseDouble(numStr)
                        val decimalFormat = DecimalFormat("###################.###########")
                        formattedNum = decimalFormat.format(doubleNum)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return formattedNum
            }
        }
        return numStr ?: ""
    }
}
