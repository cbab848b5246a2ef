/*
 * Groups nullable LibraryLogBean records with current, pages and total counters from a paged log
 * result.
 */
package com.soldalin.library.view.model

data class LibraryLogModel(
    var current:Int = 0,
    var pages:Int = 0,
    var total:Int = 0,
    var records:List<LibraryLogBean>? = null
)
