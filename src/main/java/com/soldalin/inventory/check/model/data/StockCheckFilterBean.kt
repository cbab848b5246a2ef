/*
 * One filter option with label and value, a mutable select flag, and optional nested child
 * options.
 */
package com.soldalin.inventory.check.model.data

data class StockCheckFilterBean(
    val label: String? = null,
    val value: String? = null,
    var select:Boolean=false,
    val children: MutableList<StockCheckFilterBean>? = null,
)
