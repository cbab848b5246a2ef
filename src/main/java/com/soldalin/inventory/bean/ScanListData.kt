/*
 * Groups scan data under titles; the two nested lists are null unless set.
 */
package com.soldalin.inventory.bean

data class ScanListData(
    var scanTitleList: MutableList<String>,
    var scanList: MutableList<MutableList<ScanData>>? = null,
    var elteViaList: MutableList<MutableList<ScanListBean>>? = null,
)
