/*
 * Holds a search type's nullable title and value with a mutable selection flag.
 */
package com.ch999.soldalin.message.bean

data class SearchTypeItemData(
    var selected: Boolean,
    val title: String?,
    val value: String?
)
