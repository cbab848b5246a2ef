/*
 * One entry of SaleStaffRankData.monthList: a title, a date and its rows.
 */
package com.ch999.soldalin.base.bean

data class SaleStaffRankChildData(
    val title: String?,
    val date: String?,
    var items: MutableList<SaleStaffRankChildItemData>?
)
