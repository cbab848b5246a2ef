/*
 * Pairs a search option's label with its integer value; only selected is var, so it can change
 * after the item is built.
 */
package com.soldalin.library.view.model

data class SearchItemBean(
    val label:String? = null,
    val value:Int = 0,
    var selected:Boolean = false
)
