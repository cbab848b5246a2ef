/*
 * Groups a nullable title and date with a replaceable list of product rows.
 */
package com.ch999.soldalin.base.bean

data class HotSellMobileChildData(
    val title: String?,
    val date: String?,
    var items: List<HotSellMobileChildItemData>?
)
