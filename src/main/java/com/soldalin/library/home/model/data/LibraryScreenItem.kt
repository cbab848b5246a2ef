/*
 * One labelled option with an Int value and a mutable selected flag.
 */
package com.soldalin.library.home.model.data

data class LibraryScreenItem(
    val label: String = "",
    var selected: Boolean = false,
    val value: Int = 0,
)
