/*
 * One label/value pair from an inventory item's imeiList.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.data

data class ElnoVoInventoryProductImeiData(
    val label: String?,
    val value: String?
)
