/*
 * Groups two nullable lists of RecycleScanBean, list and scanList.
 */
package com.soldalin.inventory.bean

data class RecycleScanData(
    val list: List<RecycleScanBean>? = null,
    val scanList: List<RecycleScanBean>? = null
)
