/*
 * Parses a growth-ratio string into a trend sign and formats it for display with an explicit sign
 * and a percent suffix.
 */
package com.ch999.soldalin.base.bean

data class SalesGrowthData(
    val name: String?,
    val value: String?,
    val growthRatio: String?,
    val sourceInfo: HomeSourceInfo?
) {
    // 成长类型:1增长，0，持平，-1下降
    private var _growthType: Int? = null

    /**
     * Strips commas and percent signs, so "1,250.5%" parses as 1250.5 and gives 1; null or
     * unparseable text counts as 0.0, i.e. flat, and the sign is cached after the first read.
     */
    val growthType get() = _growthType ?: let {
        val growthRatioValue = growthRatio?.replace(",", "")
            ?.replace("%", "")
            ?.toDoubleOrNull()
            ?: 0.0
        val type = growthRatioValue.compareTo(0)
        _growthType = type
        type
    }
    /**
     * Adds a sign only when one is missing, plus a trailing '%': "3.2" with growthType 1 becomes
     * "+3.2%", while a flat value gets no sign.
     */
    val displayGrowthRatio: CharSequence get() {
       return StringBuilder().apply {
           var ratio = growthRatio ?: ""
           when {
               growthType > 0 -> {  // 增长
                   if (!ratio.startsWith('+')) {
                       append('+')
                   }
               }
               growthType < 0 -> {  // 下降
                   if (!ratio.startsWith('-')) {
                       append('-')
                   }
               }
           }
           append(ratio)
           if (!contains('%')) {
               append('%')
           }
       }
    }
}
