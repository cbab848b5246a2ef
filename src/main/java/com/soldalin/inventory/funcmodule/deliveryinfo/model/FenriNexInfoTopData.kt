/*
 * Pairs a time string with a remark; either may be null.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

data class FenriNexInfoTopData(
    val time: String?,
    val remark: String?
)
