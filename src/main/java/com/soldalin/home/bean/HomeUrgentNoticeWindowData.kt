/*
 * Holds nullable title, content, tips, button texts and a link for an urgent notice window.
 */
package com.soldalin.home.bean

data class HomeUrgentNoticeWindowData(
    val cancelText: String?,
    val content: String?,
    val link: String?,
    val okText: String?,
    val tips: String?,
    val title: String?
)
