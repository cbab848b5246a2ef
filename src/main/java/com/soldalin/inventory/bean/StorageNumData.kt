/*
 * Pairs a read-only number string with a flag that can be toggled.
 */
package com.soldalin.inventory.bean

data class StorageNumData(
    val num: String,
    var selected: Boolean
)
