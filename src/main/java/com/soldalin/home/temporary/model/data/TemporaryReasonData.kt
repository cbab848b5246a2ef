package com.soldalin.home.temporary.model.data

/**
 * @description 临时打卡的外出原因实体类
 */
data class TemporaryReasonData(
    val reason: List<TemporaryReasonItemData>?
)
