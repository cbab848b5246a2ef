/*
 * Holds a user's order count, link and order list.
 */
package com.soldalin.home.search.model.data

/**
 * 搜索用户页订单列表数据
 */
class HomeSearchUserOrderListData(
    val count: Int,
    val link: String?,
    val list: List<HomeSearchUserOrderItemData>?
) {
    /**
     * False when link is null or empty.
     */
    val isCoverVisible: Boolean get() = link != null && link.isNotEmpty()
}
