/*
 * Pairs drawer filter groups with search items; either list may be null.
 */
package com.soldalin.library.view.model

data class LibraryFilterModel(
    var list: List<DrawerFilterBean>? = null,
    var searchItems: List<SearchItemBean>? = null
)
