package com.ch999.imoa.chat.manage

import app.binding2.RecyclerToolbarBinding
import chatmenu.ChatMenu
import chatmenu.EventListener
import chatmenu.IntentStarter
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoSwitchData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupCommonListHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import com.ch999.lib.helper.fragment.FragmentHelper

/**
 * 群内禁言管理界面
 */
class GroupMuteHelper(fragment: FragmentHelperFragment<RecyclerToolbarBinding>)
    : GroupCommonListHelper(fragment, "群内禁言") {

    /**
     * Builds two groups: a mute-all switch, and the list of muted members, which is shown only
     * while mute-all is off.
     */
    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        // 全部禁言
        group {
            // The new value is the inverse of data.isMuteAll, not the switch's position, and the
            // switch only flips in the completion block.
            addItem(ChatInfoSwitchData("全部禁言", data.isMuteAll,
                    "启用后，仅群主、群管理员可以发言",
                    onCheckedChange = { toggle ->
                        val enable = !data.isMuteAll
                        fragment.loadWithDefaults({
                            repository.toggleMuteAll(groupData, enable)
                        }) {
                            // Both the shown data and the cached groupDetail are updated so a
                            // later rebuild keeps the new state; refreshView then hides or shows
                            // the member group.
                            data.isMuteAll = enable
                            groupDetail?.isMuteAll = enable
                            toggle(enable)
                            refreshView()
                        }
                    }))
        }

        // 部分成员禁言
        if (!data.isMuteAll) {
            group {
                addTitle("部分成员禁言", "以下成员不允许发言")
                // Copied so that appending icons never alters silenceUserInfo; a null list gives
                // an empty one.
                val users: MutableList<IMUserData> = data.groupInfo?.silenceUserInfo?.let {
                    ArrayList<IMUserData>(it)
                } ?: ArrayList()
                // 已有禁言成员时才显示移除按钮
                val hasMutedUsers = users.isNotEmpty()
                // The add icon is always last among users; remove follows it only when someone is
                // muted. Two muted users give four entries.
                users.add(IMUserData.createAddIcon())
                if (hasMutedUsers) {
                    users.add(IMUserData.createRemoveIcon())
                }
                val userListData = ChatInfoUserListData(users)
                userListData.onClickItem = { imUserData ->
                    if (imUserData.isAddIcon) { // 添加成员
                        FragmentHelper.startActivity(FragmentHelper.createIntent(
                                GroupSelectMemberMuteFragment::class.java.name, null,
                                IntentStarter(this@GroupMuteHelper, null)))
                    } else if (imUserData.isRemoveIcon) { // 解除禁言
                        FragmentHelper.startActivity(FragmentHelper.createIntent(
                                GroupSelectMemberUnmuteFragment::class.java.name, null,
                                IntentStarter(this@GroupMuteHelper, null)))
                    }
                }
                addItem(userListData)
            }
        }
    }

    /**
     * Any group change reloads the detail, so the list follows mutes made elsewhere.
     */
    override fun createEventListener(): EventListener = object : EventListener {
        override fun onGroupChanged() {
            loadGroupDetail()
        }
    }
}
