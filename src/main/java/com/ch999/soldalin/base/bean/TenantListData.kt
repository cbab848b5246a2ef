/*
 * Lists the companies available for login and whether image verification is required.
 */
package com.ch999.soldalin.base.bean

data class TenantListData(
    val companys: List<LoginBean>? = null,
    var needImageVerify: Boolean
)
