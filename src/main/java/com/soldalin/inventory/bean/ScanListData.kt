package com.soldalin.inventory.bean

/**
 * Either nested list may be null, and both default to null when only titles are given.
 */
data class ScanListData(
    var scanTitleList: List<String>,
    var scanList: List<List<ScanData>>? = null,
    var elteViaList: List<List<ScanListBean>>? = null,
)
