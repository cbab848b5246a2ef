/*
 * Lets the user pick members to make group admins, sends the picks to the repository, then posts
 * event 30006 and closes the screen.
 */
package com.ch999.imoa.chat.manage

import app.binding2.SearchListBinding2
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupMultipleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults

/**
 * 选择设为管理员成员界面
 */
class GroupSelectMemberSetAdminHelper(fragment: FragmentHelperFragment<SearchListBinding2>)
    : GroupMultipleSelectMemberHelper(fragment, "添加群管理员") {

    /**
     * Current masters and admins cannot be picked.
     */
    override fun isMemberSelectable(memberData: GroupMemberData): Boolean =
            !memberData.isMasterOrAdmin

    override fun onMembersSelected(list: List<IMUserData>) {
        fragment.loadWithDefaults({
            repository.setGroupAdmin(groupData, list)
        }) {
            // 发送事件通知
            ImBridge.postEvent(30006)
            finishActivity()
        }
    }
}
