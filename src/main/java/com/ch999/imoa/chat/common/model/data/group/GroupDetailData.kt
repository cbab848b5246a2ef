/*
 * Wraps a group's record, members, notice and the current user's mute, top and membership flags.
 * Role checks compare ImBridge.userId against the master, admin and silenced lists. Send
 * permission is computed once and cached; only setMuteAll and setDisbanded clear that cache.
 */
package com.ch999.imoa.chat.common.model.data.group

import com.ch999.imoa.chat.common.model.data.user.IMUserData
import im.bridge.ImBridge
import app.util5.getLong

class GroupDetailData(
    val groupInfo: GroupDetailGroupInfoData?,
    val members: List<GroupMemberData>?,
    private var bulletin: GroupNoticeData?,
    private var isMute: Boolean?,
    private var isTop: Boolean?,
    private var inGroup: Boolean?
) {
    /**
     * Null means not yet computed or cleared by a setter.
     */
    private var _isAllowedToSendMessage: Boolean? = null
    val groupId: String
        get() = groupInfo?.groupId ?: ""
    val groupIdLong: Long
        get() = groupId.getLong()
    val groupName: String?
        get() = groupInfo?.groupName

    fun setGroupName(value: String?) {
        // Does nothing when groupInfo is null.
        groupInfo?.groupName = value
    }

    val groupAvatar: String?
        get() = groupInfo?.groupAvatar

    fun setGroupAvatar(value: String?) {
        groupInfo?.groupAvatar = value
    }

    val groupNotice: String?
        get() = bulletin?.content

    fun setGroupNotice(value: String?) {
        // Replaces the whole bulletin with a new object built from value and two nulls.
        bulletin = GroupNoticeData(null, null, value)
    }

    val shouldShowShowChatTitleEndLayout: Boolean
        get() {
            // True only for a group that is not disbanded and that the current user still belongs
            // to.
            return !isDisbanded && isInGroup
        }

    val isMaster: Boolean
        get() = groupInfo?.groupMaster == ImBridge.userId

    val isAdmin: Boolean
        get() = groupInfo?.groupAdminInfo?.any { it.id == ImBridge.userId } == true

    val isMasterOrAdmin: Boolean
        get() = isMaster || isAdmin

    val isMuteMode: Boolean
        get() = isMute == true

    fun setMuteMode(value: Boolean) {
        isMute = value
    }

    val isTopConversation: Boolean
        get() = isTop == true

    fun setTopConversation(value: Boolean) {
        isTop = value
    }

    val isMuteAll: Boolean
        get() = groupInfo?.isAllSilence == 1

    fun setMuteAll(value: Boolean) {
        groupInfo?.isAllSilence = if (value) 1 else 0
        // Mute-all changes who may send, so the cached answer is cleared.
        _isAllowedToSendMessage = null
    }

    fun isMuteUser(userData: IMUserData): Boolean {
        return isMuteUser(userData.id)
    }

    /**
     * 该用户是否被单独禁言
     */
    fun isMuteUser(userId: String?): Boolean {
        // False when groupInfo or its silenced list is null.
        return groupInfo?.silenceUserInfo?.any { it.id == userId } == true
    }

    val isAllowedToSendMessage: Boolean
        get() {
            // Computed on first read and reused until the mute-all or disband setter clears it.
            if (_isAllowedToSendMessage != null) {
                return _isAllowedToSendMessage!!
            }
            val sendable =
                if (!isDisbanded && isInGroup) {
                    // With mute-all on, only the master or an admin may send; otherwise anyone not
                    // in the silenced list may.
                    if (isMuteAll) isMasterOrAdmin else !isMuteUser(ImBridge.userId)
                } else {
                    false
                }
            _isAllowedToSendMessage = sendable
            return sendable
        }

    /**
     * Mirrors the false branches of isAllowedToSendMessage; inside a live group it still returns a
     * mute message even if sending is allowed.
     */
    fun isDisallowedToSendMessageText(): CharSequence {
        if (!isDisbanded && isInGroup) {
            return if (isMuteAll) "群主或群管理员已开启全员禁言" else "您已被群主或群管理员禁言"
        }
        return "无法在已退出的群聊中发送消息"
    }

    val isDisbanded: Boolean
        get() = groupInfo?.dismiss == true

    fun setDisbanded(value: Boolean) {
        groupInfo?.dismiss = value
        // Disbanding makes sending impossible, so the cached answer is cleared.
        _isAllowedToSendMessage = null
    }

    val isInGroup: Boolean
        get() = inGroup == true

    /**
     * False when the member list is null.
     */
    fun anyMember(predicate: (GroupMemberData) -> Boolean) = members?.any(predicate) ?: false

    /**
     * Keeps only id and name; the id may be empty.
     */
    fun toGroupData(): IMGroupData = SimpleIMGroupData(groupId, groupName)
}
