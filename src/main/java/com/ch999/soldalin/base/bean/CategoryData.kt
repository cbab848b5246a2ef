/*
 * Holds a nullable list of area options, each a tree node.
 */
package com.ch999.soldalin.base.bean

data class CategoryData(
    val areaOptions: List<CategoryOptionData>?
)
