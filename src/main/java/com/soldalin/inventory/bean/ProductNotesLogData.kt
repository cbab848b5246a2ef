/*
 * Holds one log entry of a product record, with a non-null type.
 */
package com.soldalin.inventory.bean

data class ProductNotesLogData(
    val inUserId: String?,
    val comment: String?,
    val createTime: String?,
    val inUserName: String?,
    val type: Int,
)
