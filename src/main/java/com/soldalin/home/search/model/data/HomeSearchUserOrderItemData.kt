package com.soldalin.home.search.model.data

/**
 * 搜索用户页订单条目数据
 */
data class HomeSearchUserOrderItemData(
    val id: String?,
    val area: String?,
    val name: String?,
    val status: String?,
    val statusColor: String?,
    val time: String?,
    val type: String?
) : HomeSearchCommonItemData()
