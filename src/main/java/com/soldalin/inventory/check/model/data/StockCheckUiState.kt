/*
 * Holds stock-check screen texts and button flags, each defaulting to empty or false.
 */
package com.soldalin.inventory.check.model.data

data class StockCheckUiState(
    val tvCountText: String = "",
    val btnStatusVisible: Boolean = false,
    val btnStatusText: String = "",
    val btnStartEnable: Boolean = false,
    val btnStartText: String = ""
)
