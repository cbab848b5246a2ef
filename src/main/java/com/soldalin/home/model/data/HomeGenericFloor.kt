/*
 * Holds one home-page floor as a generic model whose custom payload type T is fixed by subclasses;
 * every property has a private setter, so code outside the class can only read it.
 */
package com.soldalin.home.model.data

open class HomeGenericFloor<T> {

    companion object {
        const val FLOOR_ID_TODO_NOTE = "todoNote"
        const val FLOOR_ID_SELLER_RANK = "salesStaffRank"
        const val FLOOR_ID_HOT_SALE_RANK = "hotSellMobile"

        const val FLOOR_ID_ANNOUNCE = "announce" // 公告
        const val FLOOR_ID_SALES_DATA = "salesNewData" // 销售数据
    }

    // 已关联的销售
    var associated: String? = null
        private set

    // 自定义内容
    var custom: T? = null
        private set

    // 日期
    var date: String? = null
        private set

    // 楼层标记
    var flag = false
        /**
         * flag defaults to false, while every other property defaults to null.
         */
        private set

    // 楼层icon的url
    var image: String? = null
        private set

    // 跳转路径
    var link: String? = null
        private set

    // 楼层的标题
    var title: String? = null
        private set
}
