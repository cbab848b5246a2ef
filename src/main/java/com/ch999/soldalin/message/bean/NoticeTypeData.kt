/*
 * Describes a notice type as a tree node whose optional children share this type, with a non-null
 * select flag.
 */
package com.ch999.soldalin.message.bean

data class NoticeTypeData(
    val children: List<NoticeTypeData>?,
    val select: Boolean,
    val title: String?,
    val type: String?
)
