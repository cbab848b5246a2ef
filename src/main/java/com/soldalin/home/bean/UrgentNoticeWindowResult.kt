/*
 * Wraps a nullable list of HomeUrgentNoticeWindowData entries, each possibly null.
 */
package com.soldalin.home.bean

data class UrgentNoticeWindowResult(
    val urgentNoticeWindowList: List<HomeUrgentNoticeWindowData?>?
)
