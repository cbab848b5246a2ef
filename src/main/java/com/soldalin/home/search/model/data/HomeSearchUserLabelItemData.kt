/*
 * Holds one named entry in a label's items list.
 */
package com.soldalin.home.search.model.data

data class HomeSearchUserLabelItemData(
    val name: String?
)
