/*
 * Wraps a nullable list of category tabs, so readers must handle null.
 */
package com.soldalin.library.home.model.data

data class MyLibraryCategoryListData(
    val tabs: List<MyLibraryCategoryData>?
)
