/*
 * Wraps order search results with an optional more-orders link and extra search title.
 */
package com.soldalin.home.bean

data class ListOrderSearchBean(
    var list: List<OrderSearchBean>?,
    var moreOrderLink: String?,
    var extraSearchTitle: String?
)
{
    @Transient
    var extraList: List<OrderSearchBean>? = null
}
