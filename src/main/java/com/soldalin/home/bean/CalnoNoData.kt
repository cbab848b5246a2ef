/*
 * Holds an icon string, a link string and a flag for showing a tag; none can be reassigned.
 */
package com.soldalin.home.bean

data class CalnoNoData(
    val icon: String?,
    val link: String?,
    val showTag: Boolean
)
