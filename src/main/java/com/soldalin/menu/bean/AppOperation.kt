/*
 * Holds an operation's numeric type, display name and selected flag; the fields are immutable, so
 * changing the selection needs copy().
 */
package com.soldalin.menu.bean

data class AppOperation(
    val operationType: Int,
    val operationTypeName: String,
    val selected: Boolean
)
