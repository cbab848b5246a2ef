package com.soldalin.home.attendance.model.data

/**
 * 功能描述：定位数据返回 实体类
 */
data class ClockLocationData(
    val address: String?,
    val isRange: Boolean,
    val matchWifi: Boolean,
    val errorTip: ClockErrorTipsData?)
