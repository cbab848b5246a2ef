/*
 * Holds one page of comment records with its paging counts; records starts null.
 */
package com.soldalin.library.view.model

data class CommentListModel(
    var records: MutableList<CommentListBean>? = null,
    val total: Int=0,
    val size: Int=0,
    val current: Int=0
)
