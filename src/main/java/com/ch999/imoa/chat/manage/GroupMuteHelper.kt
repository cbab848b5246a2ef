/*
 * Builds the group mute settings screen: a switch that mutes everyone and, only while that switch
 * is off, a grid of muted members with add and remove tiles. Flipping the switch calls the
 * repository, then updates the shown data and the cached group detail before redrawing. The tiles
 * open member-picker screens, and the event listener reloads group detail when a mute is set or
 * canceled, so the grid shows the picker's result.
 */
package com.ch999.imoa.chat.manage

import com.soldalin.imjiuxun.databinding.ChatBaseListBinding
import chatmenu.ChatMenu
import chatmenu.GroupEventListener
import chatmenu.IntentStarter
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoSwitchData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupCommonListHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import app.fragment.helper.FragmentHelper2

/**
 * 群内禁言管理界面
 */
class GroupMuteHelper(fragment: FragmentHelperFragment<ChatBaseListBinding>)
    : GroupCommonListHelper(fragment, "群内禁言") {

    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        // 全部禁言
        addGroup {
            // The new state is taken from data.isMuteAll at click time, not from the switch, so
            // clicking on a fully muted group (true) sends false.
            addItem(ChatInfoSwitchData("全部禁言", data.isMuteAll,
                    "启用后，仅群主、群管理员可以发言",
                    onSwitchClick = { toggle ->
                        val enable = !data.isMuteAll
                        fragment.loadWithDefaults({
                            repository.toggleMuteAll(groupData, enable)
                        }) {
                            // Both the shown data and the cached detail get the new flag so later
                            // reads agree, and toggle moves the switch only in this completion
                            // block.
                            data.setMuteAll(enable)
                            getCachedGroupDetail()?.setMuteAll(enable)
                            toggle(enable)
                            // Redrawing reruns this builder, which adds or drops the partial-mute
                            // group for the new flag.
                            refreshList()
                        }
                    }))
        }

        // 部分成员禁言
        if (!data.isMuteAll) {
            addGroup {
                addActionItem("部分成员禁言", "以下成员不允许发言")
                // Copying keeps the added tiles out of the group data; missing group info or
                // silence list gives a grid with only the add tile.
                val users: MutableList<IMUserData> = data.groupInfo?.silenceUserInfo?.let {
                    ArrayList<IMUserData>(it)
                } ?: ArrayList()
                // 已有禁言成员时才显示移除按钮
                val hasMutedUsers = users.isNotEmpty()
                // Tiles follow the members: two muted users give [u1, u2, add, remove], none gives
                // [add].
                users.add(IMUserData.createAddIcon())
                if (hasMutedUsers) {
                    users.add(IMUserData.createRemoveIcon())
                }
                val userListData = ChatInfoUserListData(users)
                // Taps on ordinary member tiles match neither branch and do nothing.
                userListData.onClickItem = { imUserData ->
                    if (imUserData.isAddIcon) { // 添加成员
                        FragmentHelper2.startActivity(FragmentHelper2.createIntent(
                                GroupSelectMemberMuteFragment::class.java.name, null,
                                IntentStarter(this@GroupMuteHelper, null)))
                    } else if (imUserData.isRemoveIcon) { // 解除禁言
                        FragmentHelper2.startActivity(FragmentHelper2.createIntent(
                                GroupSelectMemberUnmuteFragment::class.java.name, null,
                                IntentStarter(this@GroupMuteHelper, null)))
                    }
                }
                addItem(userListData)
            }
        }
    }

    override fun createEventListener(): GroupEventListener = object : GroupEventListener {
        override fun onMuteSet() {
            reloadGroupDetailData()
        }

        // Canceling reuses the set handler, so both events cause one reload.
        override fun onMuteCanceled() = onMuteSet()
    }
}
