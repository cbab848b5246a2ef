/*
 * Wraps a nullable, mutable list of CheckMenu entries in one holder.
 */
package com.soldalin.inventory.bean

data class SmallCheckMenu(
    val menus: MutableList<CheckMenu>?
)
