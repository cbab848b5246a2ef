/*
 * Groups nullable LibraryListBean records with total, size and current page counters.
 */
package com.soldalin.library.view.model

data class LibraryListModel(
    var records: List<LibraryListBean>? = null,
    val total:Int = 0,
    val size:Int = 0,
    val current:Int = 0
)
