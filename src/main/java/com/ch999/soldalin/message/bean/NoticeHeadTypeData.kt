/*
 * Wraps a nullable list of notice types, and each of those types can nest children.
 */
package com.ch999.soldalin.message.bean

data class NoticeHeadTypeData(
    val typeList: List<NoticeTypeData>?
)
