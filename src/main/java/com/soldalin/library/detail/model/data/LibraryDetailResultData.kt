/*
 * Holds a document's id with its collect and read flags; approval success starts false.
 */
package com.soldalin.library.detail.model.data

import java.io.Serializable

data class LibraryDetailResultData(
    val id: String,
    var isCollect: Boolean,
    val isRead: Boolean
) : Serializable {
    // 是否审批成功
    var isApproveSuccess = false
}
