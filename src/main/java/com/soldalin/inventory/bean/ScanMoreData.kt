/*
 * Holds one display entry: an Int icon plus a name and a value text.
 */
package com.soldalin.inventory.bean

data class ScanMoreData(
    var icon: Int,
    var name: String,
    var value: String,
)
