/*
 * Pairs a display label with a value that can be reassigned in place.
 */
package com.soldalin.inventory.funcmodule.transfer.model

data class TransferDetailValueData(
    val label: String?,
    var value: String?,
)
