package com.soldalin.home.search.model.data

/**
 * 搜索用户页订单组数据
 */
class HomeSearchUserOrderGroupData(
    val order: HomeSearchUserOrderListData?,
    val cart: HomeSearchUserProductListData?,
    val collection: HomeSearchUserProductListData?,
    val history: HomeSearchUserProductListData?
)
