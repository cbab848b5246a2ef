package com.soldalin.home.temporary.model.data

/**
 * @description 临时打卡的信息实体类
 */
data class TemporaryClockInfoData(
    val backTime: String?,
    val leaveTime: String?,
    val time: String?,
    val timeOut: String?
)
