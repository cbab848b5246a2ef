/*
 * One staff row with area, header and name, plus key/value cells.
 */
package com.ch999.soldalin.base.bean

data class SaleStaffRankChildItemData(
    val area: String?,
    val header: String?,
    val name: String?,
    var values: MutableList<PermissionChildData>?
)
