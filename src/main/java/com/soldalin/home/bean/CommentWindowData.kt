/*
 * Six read-only nullable strings; callers must handle any of them being absent.
 */
package com.soldalin.home.bean

data class CommentWindowData(
    val cancelBtnText: String?,
    val confirmBtnText: String?,
    val confirmLink: String?,
    val cancelLink: String?,
    val message: String?,
    val title: String?
)
