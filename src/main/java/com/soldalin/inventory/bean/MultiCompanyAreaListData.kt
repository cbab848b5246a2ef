/*
 * Wraps the per-company area lists; the list itself may be null.
 */
package com.soldalin.inventory.bean

data class MultiCompanyAreaListData(
    val companys: MutableList<MultiCompanyAreaData>? = null
)
