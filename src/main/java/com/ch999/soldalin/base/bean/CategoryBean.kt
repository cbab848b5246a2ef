/*
 * Pairs nullable area options with required department options for category choices.
 */
package com.ch999.soldalin.base.bean

data class CategoryBean(
    val areaOptions: List<CategoryOption>?,
    val departOptions: DepartOptions
)
