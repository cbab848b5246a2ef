package com.soldalin.home.floorsettting.model.data

/**
 *
 * @param: configList 已选区
 * @param: restList 楼层设置 其他楼层区
 */
data class HomeMeldaToListData(
    val configList: ArrayList<HomeFloorGroupItemData>?,
    val restList:ArrayList<HomeMeldaToItemData>?
)
