/*
 * Pairs a nullable list of recent searches with a nullable link.
 */
package com.soldalin.home.bean

data class ListRecentSearchBean(
    val list: List<RecentSearchBean>?,
    val link: String?
)
