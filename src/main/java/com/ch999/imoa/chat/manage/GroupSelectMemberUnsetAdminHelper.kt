/*
 * Multi-select picker for removing group admins. Only members flagged isAdmin can be chosen, and
 * they are passed to unsetGroupAdmin together, followed by event 30006 and closing the activity.
 */
package com.ch999.imoa.chat.manage

import app.binding2.SearchListBinding2
import app.common.loadWithDefaults
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupMultipleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import im.bridge.ImBridge

class GroupSelectMemberUnsetAdminHelper(fragment: FragmentHelperFragment<SearchListBinding2>) :
    GroupMultipleSelectMemberHelper(fragment, "删除群管理员") {
    override fun isMemberSelectable(memberData: GroupMemberData): Boolean {
        // Members without the admin flag cannot be picked, so the request carries only admins.
        return memberData.isAdmin
    }

    override fun onMembersSelected(list: List<IMUserData>) {
        fragment.loadWithDefaults({
            repository.unsetGroupAdmin(groupData, list)
        }) {
            ImBridge.postEvent(30006)
            finishActivity()
        }

    }
}
