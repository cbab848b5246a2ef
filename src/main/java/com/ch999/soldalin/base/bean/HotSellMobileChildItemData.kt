/*
 * Pairs a nullable product name with its list of PermissionChildData values.
 */
package com.ch999.soldalin.base.bean

data class HotSellMobileChildItemData(
    var values: List<PermissionChildData>?,
    var productName: String?
)
