/*
 * Describes one selectable option: a label, a value, a mutable selected flag and an optional
 * otherKey.
 */
package com.soldalin.menu.bean

data class TypeEnum (
    val label: String?,
    var selected: Boolean,
    val value: String?,
    val otherKey: Int?
)
