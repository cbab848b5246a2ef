package com.soldalin.library.home.model.data

/**
 * 待审批数量
 */
data class LibraryHomeApprovalCount(
    val count: Int?
)
