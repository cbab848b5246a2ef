/*
 * Pairs header PermissionChildData entries with monthList groups of HotSellMobileChildData.
 */
package com.ch999.soldalin.base.bean

data class HotSellMobileData(
    var header: List<PermissionChildData>?,
    var monthList: List<HotSellMobileChildData>?
)
