/*
 * Pairs a notification list with a status list, both declared non-null.
 */
package com.ch999.soldalin.message.bean

data class MessageNotificationBean(
    val list: List<NotificationListBean>,
    val status: List<NotificationStatusBean>
)
