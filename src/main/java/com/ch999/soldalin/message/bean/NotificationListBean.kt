/*
 * Holds one notification entry and maps its numeric read status to a status resource id.
 */
package com.ch999.soldalin.message.bean

import kf.StatusRes

data class NotificationListBean(
    val id: String,
    val content: String,
    val htmlContent: String,
    var date: String,
    var showDate: Boolean = false,
    val icon: String,
    val link: String,
    val msgtime: String,
    var readStatus: Int,
    val refIds: String,
    val time: String,
    val title: String,
    val type: Int,
    var dateTime: String? = ""
) {
    val readStatusResId: Int
        get() {
            // Only 0 counts as unread; any other value, such as 1 or -1, gives the read resource.
            return if (readStatus == 0) {
                StatusRes.unread
            } else {
                StatusRes.read
            }
        }
}
