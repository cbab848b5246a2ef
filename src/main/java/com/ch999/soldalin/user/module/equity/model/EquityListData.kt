/*
 * Pairs the equity summary strings with one page of EquityData records. Unlike EquityTitleData,
 * every field here is non-null.
 */
package com.ch999.soldalin.user.module.equity.model

import com.ch999.soldalin.base.bean.PagingBean

data class EquityListData(
    val equityConsumed: String,
    val equityDesc: String,
    val equityGained: String,
    val equityValue: String,
    val pageData: PagingBean<EquityData>
)
