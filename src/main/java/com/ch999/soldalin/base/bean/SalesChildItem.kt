/*
 * One name and value pair listed in a sales group; either may be null.
 */
package com.ch999.soldalin.base.bean

data class SalesChildItem(
    val name: String?,
    val value: String?
)
