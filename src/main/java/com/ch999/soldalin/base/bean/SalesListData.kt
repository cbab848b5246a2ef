/*
 * Holds a sales overview: basic growth metrics, per-category child data and the last update time.
 */
package com.ch999.soldalin.base.bean

data class SalesListData(
    val isBackEndManager: Boolean?,
    val basicList: List<SalesGrowthData>?,
    val categoryList: List<SalesChildData>?,
    val lastUpdateTime: String? = null
)
