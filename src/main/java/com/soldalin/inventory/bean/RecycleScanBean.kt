/*
 * Holds nullable fxOrderUnique and productName strings, both defaulting to null.
 */
package com.soldalin.inventory.bean

data class RecycleScanBean(
    val fxOrderUnique:String? = null,
    val productName:String? = null,
)
