/*
 * Reports whether a newer version exists and how many items are unread.
 */
package com.ch999.soldalin.base.bean

data class UnReadConfigBean(
    val haveNewVersion: Boolean,
    val unreadCount: Int
)
