/*
 * Holds a group's display texts, avatar and QR code URL; only groupAvatar is read-only.
 */
package com.ch999.imoa.chat.common.model.data.group

data class GroupCodeData(
    val groupAvatar: String?,
    var groupName: String?,
    var title: String?,
    var content: String?,
    var tip: String?,
    var qrCodeUrl: String?
)
