/*
 * Top level of the staff ranking: shared header pairs and the month blocks.
 */
package com.ch999.soldalin.base.bean

data class SaleStaffRankData(
        var header: MutableList<PermissionChildData>?,
        var monthList: MutableList<SaleStaffRankChildData>?
        )
