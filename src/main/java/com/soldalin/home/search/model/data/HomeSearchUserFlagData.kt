/*
 * Text, color and link for one certification badge; all three may be null.
 */
package com.soldalin.home.search.model.data

data class HomeSearchUserFlagData(
    val text: String?,
    val color: String?,
    val link: String?
)
