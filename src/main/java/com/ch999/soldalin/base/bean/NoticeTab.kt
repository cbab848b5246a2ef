/*
 * Holds a tab's title and type, each possibly null.
 */
package com.ch999.soldalin.base.bean

data class NoticeTab(
    val title: String?,
    val type: String?
)
