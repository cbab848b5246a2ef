/*
 * Holds one review entry; every property is nullable, so missing values simply stay null.
 */
package com.ch999.soldalin.user.bean

data class Review(
    val content: String?,
    val createTime: String?,
    val createUserFrom: String?,
    val createUserId: Int?,
    val createUserName: String?,
    val fromXtenant: Int?,
    val visitLogId: Int?
)
