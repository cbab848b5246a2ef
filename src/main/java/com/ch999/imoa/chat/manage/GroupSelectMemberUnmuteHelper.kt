/*
 * Multi-select picker for lifting mutes that lists only the members the group detail reports as
 * muted. All chosen users are passed to unmuteUsers in a single call, followed by event 30007 and
 * closing the activity.
 */
package com.ch999.imoa.chat.manage

import app.binding2.SearchListBinding2
import app.common.loadWithDefaults
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupMultipleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import im.bridge.ImBridge

class GroupSelectMemberUnmuteHelper(fragment: FragmentHelperFragment<SearchListBinding2>) :
    GroupMultipleSelectMemberHelper(fragment, "移出禁言成员") {
    override fun getMembers(data: GroupDetailData?): List<GroupMemberData>? {
        // Null detail or members gives null; otherwise, for example, 5 members with 2 muted yields
        // a 2-item list.
        return data?.members?.filter {
            data.isMuteUser(it)
        }
    }

    override fun onMembersSelected(list: List<IMUserData>) {
        fragment.loadWithDefaults({
            repository.unmuteUsers(groupData, list)
        }) {
            ImBridge.postEvent(30007)
            finishActivity()
        }

    }
}
