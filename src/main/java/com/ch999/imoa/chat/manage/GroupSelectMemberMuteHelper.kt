/*
 * Lists the members who can be muted, preselects those already muted, and sends the final picks to
 * the repository. After the mute request, its completion block posts event 30007 and closes the
 * screen.
 */
package com.ch999.imoa.chat.manage

import app.binding2.SearchListBinding2
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupMultipleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults

/**
 * 选择禁言成员界面
 */
class GroupSelectMemberMuteHelper(fragment: FragmentHelperFragment<SearchListBinding2>)
    : GroupMultipleSelectMemberHelper(fragment, "选择禁言成员") {

    /**
     * A null detail or member list gives null; masters and admins are left out, so [master, a, b]
     * yields [a, b].
     */
    override fun getMembers(data: GroupDetailData?): List<GroupMemberData>? =
        data?.members?.let { members ->
            mutableListOf<GroupMemberData>().apply {
                members.forEach { memberData ->
                    val notMasterOrAdmin = !memberData.isMasterOrAdmin
                    if (notMasterOrAdmin) {
                        memberData.isDefaultSelected = data.isMuteUser(memberData)
                    }
                    if (notMasterOrAdmin) {
                        add(memberData)
                    }
                }
            }
        }

    override fun onMembersSelected(list: List<IMUserData>) {
        // Posting the event and finishing sit in the completion block, after the mute request.
        fragment.loadWithDefaults({
            repository.muteUsers(groupData, list)
        }) {
            // 发送事件通知
            ImBridge.postEvent(30007)
            finishActivity()
        }
    }
}
