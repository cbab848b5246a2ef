package com.ch999.soldalin.user.bean

/**
 * Immutable menu entry; every field is nullable and is fixed at construction.
 */
data class DockingMenu(
    val count: Int?,
    val icon: String?,
    val name: String?,
    val url: String?,
    val msg: String?,
)
