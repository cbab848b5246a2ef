/*
 * One filter option with a label, an integer value and a mutable selected flag.
 */
package com.soldalin.library.view.model

data class DrawerFilterItemBean(
    val label: String = "",
    val value: Int = 0,
    var selected: Boolean = false
)
