/*
 * Wraps the server's type flag; isLeave is true only for 0.
 */
package com.soldalin.home.temporary.model.data

/**
 * @description 临时打卡的外出/返回状态实体类
 */
data class TemporaryTypeData(
    /** 0 - 外出，0以外没有意义，区分外出和返回 */
    val type: Int
) {
    fun isLeave() = type == 0
}
