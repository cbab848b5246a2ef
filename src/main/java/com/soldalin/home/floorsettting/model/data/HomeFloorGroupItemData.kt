package com.soldalin.home.floorsettting.model.data

/**
 *
 * @param: groupList 二维数据
 */
data class HomeFloorGroupItemData(
    val title: String?,
    val type: Int,
    val groupList: List<HomeMeldaToItemData>?
)
