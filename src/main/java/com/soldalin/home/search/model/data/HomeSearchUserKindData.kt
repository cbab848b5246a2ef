/*
 * Name, icon, validity date and color for one membership kind; all four may be null.
 */
package com.soldalin.home.search.model.data

data class HomeSearchUserKindData(
    val name: String?,
    val icon: String?,
    val validityDate: String?,
    val color: String?
)
