package com.ch999.imoa.chat.select

import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.GroupSelectContactBinding
import app.chat.GroupChatDependencyProxy
import chatmenu.GroupEventListener
import app.chat.common.ErrorReporter

class GroupSelectContactCreateGroupHelper(fragment: FragmentHelperFragment<GroupSelectContactBinding>) :
    GroupSelectContactHelper(fragment, "选择联系人") {
    override fun onBindingReady(binding: GroupSelectContactBinding) {
        // Must run before super.onBindingReady, which builds the frequent helper from these arguments.
        // It overwrites any caller value and does nothing when arguments are null.
        fragment.arguments.putMultipleSelectArg(1)
        super.onBindingReady(binding)
    }

    override fun onSelectionConfirmed(selected: List<IMUserData>) {
        GroupChatDependencyProxy.createGroupChat(selected, isCreateGroupMode(), null)
    }

    /**
     * Reached from the subtitle tap; the list may be null.
     */
    override fun onStartChat(list: List<IMUserData>?) =
        GroupChatDependencyProxy.onUsersRemoved(list, isCreateGroupMode())

    private fun isCreateGroupMode() = GroupChatDependencyProxy.readSuperGroupFlag(fragment.arguments)

    /**
     * Both callbacks log and then close the host activity.
     */
    override fun createEventListener() = object : GroupEventListener {
        // 30001: the group was created (GroupChatDependency.createGroup)
        override fun onGroupClosed() {
            ErrorReporter.report("${fragment::class.java.simpleName} 创建群完成，关闭")
            finishActivity()
        }

        // 20000: a chat screen was opened (RouterUtils.startChat)
        override fun onGroupEdited() {
            ErrorReporter.report("${fragment::class.java.simpleName} 已启动聊天页，关闭")
            finishActivity()
        }
    }

    /**
     * Loads frequent contacts and recent conversations instead of a group.
     */
    override fun loadGroup() = reloadFrequent()
}
