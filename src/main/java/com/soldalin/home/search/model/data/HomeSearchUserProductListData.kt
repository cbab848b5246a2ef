package com.soldalin.home.search.model.data

/**
 * 搜索用户页商品列表数据
 */
class HomeSearchUserProductListData(
    val count: Int,
    val list: List<HomeSearchUserProductData>?
) {

    /** 是否展开 */
    var isExpanded = false

}
