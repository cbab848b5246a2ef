/*
 * Holds one product row on the user search page.
 */
package com.soldalin.home.search.model.data

/**
 * 搜索用户页商品数据
 *
 */
data class HomeSearchUserProductData(
    val image: String?,
    val name: String?,
    val price: String?,
    val count: String?,
    val time: String?
) : HomeSearchCommonItemData() {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isLastProduct = false
}
