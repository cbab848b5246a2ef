/*
 * The equity summary as a list row, with the same four strings as EquityListData but nullable, and
 * itemType fixed to EQUITY_TITLE.
 */
package com.ch999.soldalin.user.module.equity.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class EquityTitleData(
    val equityConsumed: String?,
    val equityDesc: String?,
    val equityGained: String?,
    val equityValue: String?
) : MultiItemEntity{
    override val itemType: Int get() {
        return  BaseEquityData.EQUITY_TITLE
    }
}
