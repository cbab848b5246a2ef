/*
 * Describes one report column or cell: text, link, colors, width (itemWidth defaults to 110), sort
 * settings and optional nested extra product fields, all mutable and Serializable.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ReportData(
    var title: String? = null,
    var width: String? = null,
    var key: String? = null,
    var msg:String? = null,
    var link:String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    var itemWidth: Int = 110,
    var sorting: Boolean = false,
    var sortType: Int = 0,
    var description: String? = null,
    var type: Int = 0,
    var sortValue: String? = null,
    var extraData: ReportExtraData? = null
): Serializable {
    /**
     * Only type 2 counts as gradient; the default type 0 and every other value give false.
     */
    val gradient: Boolean get() = type == 2 //是否是渐变类型
}
