/*
 * Builds the info screen for a one-to-one chat. It reads the chat partner from the activity's
 * "param" extra and fills the list with one group showing that user plus an add icon. Tapping the
 * add icon starts a selection seeded with the partner. The screen closes when the event listener
 * reports the group closed, and loadGroup is left empty, so no group data is fetched.
 */
package com.ch999.imoa.chat.info

import com.soldalin.imjiuxun.databinding.ChatBaseListBinding
import im.bridge.ImBridge
import chatmenu.ChatMenu
import chatmenu.GroupEventListener
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupCommonListHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.chat.GroupChatDependencyProxy
import app.chat.common.ErrorReporter

/**
 * 聊天信息
 */
class SingleChatInfoHelper(
    fragment: FragmentHelperFragment<ChatBaseListBinding>
) : GroupCommonListHelper(fragment, "聊天信息") {
    override fun bindViews() {
        // If the extra is missing or is not an IMUserData, the activity is finished and the method
        // returns before super.bindViews runs.
        val user =
            (activity?.intent?.getSerializableExtra("param") as? IMUserData).run {
                this
            } ?: run {
                finishActivity()
                return
            }
        super.bindViews()
        loadRefresh(user)
    }

    private fun loadRefresh(user: IMUserData) {
        refreshList()
        // The menu holds exactly one group with one item: a row of the partner followed by the add
        // icon.
        adapter.setList(ChatMenu.ChatMenuDefaults.buildMenu(listBuilder) {
            addMember(user)
        })
    }

    private fun ChatMenu.addMember(data: IMUserData) {
        addGroup {
            addItem(ChatInfoUserListData(listOf(data, IMUserData.createAddIcon())) {
                // 点击加号时以当前聊天对象发起选人
                if (it.isAddIcon) {
                    GroupChatDependencyProxy.onUsersSelected(listOf(data), false)
                } else {
                    // A null id becomes an empty string here, so the call is still made.
                    ImBridge.openConversation(it.id.orEmpty())
                }
            })
        }
    }

    /**
     * Only onGroupClosed is overridden. It runs the default behaviour, reports, and then finishes
     * the activity.
     */
    override fun createEventListener(): GroupEventListener = object : GroupEventListener {
        override fun onGroupClosed() {
            super.onGroupClosed()
            ErrorReporter.report(this@SingleChatInfoHelper.ownerClassName + " 单聊信息创建群聊完成，finish")
            finishActivity()
        }
    }

    override fun loadGroup() {
    }
}
