package com.soldalin.home.temporary.model.data

/**
 * @description 临时打卡实体类
 */
data class TemporaryClockResultData(
    val info: TemporaryClockInfoData?,
    val tip: String?,
    val type: Int
) {
    /** type 为 0 时表示外出 */
    fun isLeave() = type == 0
}
