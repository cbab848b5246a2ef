/*
 * Runs the remove-members screen. When group details arrive, it records whether the viewer is
 * owner or admin, and uses those flags to block members the viewer may not remove. It then sends
 * the chosen users to the repository for removal. The flags are stored before super is called, so
 * any check that super triggers reads the current role.
 */
package com.ch999.imoa.chat.info

import app.binding2.SearchListBinding2
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupMultipleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import app.chat.common.ErrorReporter

class GroupSelectMemberRemoveHelper(
    fragment: FragmentHelperFragment<SearchListBinding2>
) : GroupMultipleSelectMemberHelper(fragment, "移除成员") {
    /**
     * Both flags stay false until onGroupDetailLoaded runs, so until then every member is
     * selectable.
     */
    private var master = false
    private var admin = false

    override fun onGroupDetailLoaded(data: GroupDetailData) {
        master = data.isMaster
        admin = data.isAdmin
        super.onGroupDetailLoaded(data)
    }

    // 群主不能移除群主，管理员不能移除群主和管理员
    override fun isMemberSelectable(memberData: GroupMemberData): Boolean {
        // The owner flag is checked first, so a viewer with both flags follows only the owner
        // rule. A viewer with neither flag gets true for every member.
        if (master) {
            if (memberData.isMaster) {
                ErrorReporter.report("群主不能移除群主 $memberData")
                return false
            }
        } else if (admin) {
            if (memberData.isMaster) {
                ErrorReporter.report("管理员不能移除群主 $memberData")
                return false
            }
            if (memberData.isAdmin) {
                ErrorReporter.report("管理员不能移除管理员 $memberData")
                return false
            }
        }
        return true
    }

    override fun onMembersSelected(list: List<IMUserData>) {
        // The trailing block posts event 30002 and then closes the screen. It is handed to
        // loadWithDefaults together with the removal call rather than run directly.
        fragment.loadWithDefaults({
            repository.removeGroupMember(groupData, list)
        }) {
            ImBridge.postEvent(30002)
            finishActivity()
        }
    }
}
