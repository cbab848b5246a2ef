/*
 * Pairs an IMEI with a flag marking it as existing; defaults are null and false.
 */
package com.soldalin.inventory.bean

data class RecycleImeiRepeatData(
    val imei: String? = null,
    val exist: Boolean = false
)
