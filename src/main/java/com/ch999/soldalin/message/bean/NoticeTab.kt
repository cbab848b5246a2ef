/*
 * Pairs a tab title with its type string, both required non-null.
 */
package com.ch999.soldalin.message.bean

data class NoticeTab(val title: String, val type: String)
