package com.soldalin.home.search.model.data

/**
 * 搜索用户页包装数据
 *
 * 将显示的用户组数据包装成独立的item
 *
 */
open class HomeSearchUserWrapperData(val data: HomeSearchUserData) : HomeSearchCommonItemData()
