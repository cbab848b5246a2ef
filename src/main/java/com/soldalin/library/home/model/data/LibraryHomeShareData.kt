/*
 * Pairs a directory list with a PageResult of shared items.
 */
package com.soldalin.library.home.model.data

import paging.PageResult

data class LibraryHomeShareData(
    val directoryTree: List<LibraryHomeDirectoryData>?,
    val libraryContent: PageResult<LibraryHomeShareItemData>?
)
