/*
 * Wraps a nullable list of search items, so callers must handle a null list as well as an empty
 * one.
 */
package com.ch999.soldalin.message.bean

data class NoticeSearchTypeData(
    val searchItems: List<SearchTypeItemData>?
)
