/*
 * One equity record as a list row. Its itemType always reports EQUITY_CONTENT, so a multi-item
 * adapter can tell it apart from title rows.
 */
package com.ch999.soldalin.user.module.equity.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class EquityData(
    val createTime : String?,
    val limitTime : String?,
    val staffName : String?,
    val title: String?,
    val value: String?
) : MultiItemEntity {
    override val itemType: Int get() {
        return BaseEquityData.EQUITY_CONTENT
    }
}
