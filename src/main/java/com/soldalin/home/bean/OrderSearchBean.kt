/*
 * Holds one order search result for a multi-type list adapter; most fields default to empty or
 * zero, but both tag colours must be passed.
 */
package com.soldalin.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderSearchBean(
    var area: String = "", //区域
    var sub_check: String = "",
    var sub_date: String = "", //下单日期
    var sub_id: Int = 0, //id
    var sub_mobile: String = "",
    var sub_to: String = "",
    var type: String = "",
    var url: String = "",
    var imei: String? = null,
    var businessType: Int = 0,  // 业务类型码值
    val tagColor: String?, // 标签字体颜色
    val tagBackgroundColor: String? // 标签背景色
) : MultiItemEntity {
    // 业务类型 0 和 1 对应条目类型 0，其余为 1
    override val itemType: Int get() {
        // Any other code, including a negative one such as -1, yields item type 1.
        return if (businessType != 0 && businessType != 1) {
            1
        } else {
            0
        }
    }

}
