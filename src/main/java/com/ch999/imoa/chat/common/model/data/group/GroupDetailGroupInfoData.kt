/*
 * Holds the group record that GroupDetailData reads and edits; isAllSilence uses 1 for mute-all.
 */
package com.ch999.imoa.chat.common.model.data.group

data class GroupDetailGroupInfoData(
    val groupId: String?,
    var groupName: String?,
    var groupAvatar: String?,
    val groupMaster: String?,
    val groupAdminInfo: List<GroupMemberData>?,
    val silenceUserInfo: List<GroupMemberData>?,
    var isAllSilence: Int?,
    val memberCount: Int?,
    var dismiss: Boolean?
)
