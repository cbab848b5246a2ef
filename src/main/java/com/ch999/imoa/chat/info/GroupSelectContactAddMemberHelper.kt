/*
 * Adapts contact selection to adding members to an existing group. It writes a selection-mode
 * argument before the base binding setup runs and sends the confirmed users to the repository. On
 * success it posts event 30002 and closes the activity. The group-edited listener reports the
 * close and also finishes the activity.
 */
package com.ch999.imoa.chat.info

import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import databinding.GroupSelectContactBinding
import app.chat.GroupChatDependencyProxy
import chatmenu.GroupEventListener
import app.chat.common.ErrorReporter

/**
 * 选择联系人添加群成员
 */
class GroupSelectContactAddMemberHelper(fragment: FragmentHelperFragment<GroupSelectContactBinding>) :
    GroupSelectContactHelper(fragment, "添加成员") {

    override fun onBindingReady(binding: GroupSelectContactBinding) {
        // 写入选择模式参数
        fragment.arguments.putMultipleSelectArg(2)
        super.onBindingReady(binding)
    }

    override fun onSelectionConfirmed(selected: List<IMUserData>) {
        fragment.loadWithDefaults({
            // Throws if groupData is null when the selection is confirmed.
            repository.addGroupMember(groupData!!, selected)
        }) {
            ImBridge.postEvent(30002)
            finishActivity()
        }
    }

    override fun onStartChat(list: List<IMUserData>?) {
        GroupChatDependencyProxy.onGroupSelected(list, groupData)
    }

    override fun createEventListener(): GroupEventListener {
        return object : GroupEventListener {
            override fun onGroupEdited() {
                ErrorReporter.report("${fragment::class.java.simpleName} 选择联系人添加成员完成，关闭")
                finishActivity()
            }
        }
    }

}
