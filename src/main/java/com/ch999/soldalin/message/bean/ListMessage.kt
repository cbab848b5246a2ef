/*
 * Holds one message entry as an immutable value. Every field is nullable, so readers must handle
 * missing values.
 */
package com.ch999.soldalin.message.bean

data class ListMessage(
    val content: String?,
    val id: String?,
    val link: String?,
    val msgType: Int?,
    val msgTypeName: String?,
    val relatedId: String?,
    val relatedType: Int?,
    val title: String?,
    val releaseTime: String?
)
