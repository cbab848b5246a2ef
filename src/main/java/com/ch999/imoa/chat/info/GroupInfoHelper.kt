package com.ch999.imoa.chat.info

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import app.binding2.RecyclerToolbarBinding
import app.bottomsheet.BottomSheetItem
import app.bottomsheet.SimpleBottomSheetItemData
import im.bridge.ImBridge
import chatmenu.ChatMenu
import chatmenu.GroupChangeListener
import chatmenu.GroupFragmentParams
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoActionWithImageData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoDescData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoSwitchData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.message.SearchMessageMenuItemData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupCommonListHelper
import com.ch999.imoa.chat.editinfo.GroupEditNameFragment
import com.ch999.imoa.chat.editinfo.GroupNoticeFragment
import com.ch999.imoa.chat.manage.GroupManageFragment
import com.ch999.imoa.chat.manage.GroupSelectMemberTransferMasterFragment
import com.ch999.imoa.chat.search.view.SearchMessageFragment
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import dialog.DefaultDialogHelper
import image.AvatarConfig
import app.common.loadWithCallbacks
import app.chat.common.ErrorReporter
import res.R
import router.FragmentRouter
import ui.spans.RichTextBuilder
import app.res3.ToastHelper
import app.android.util.DensityUtils
import kotlin.math.min

class GroupInfoHelper(fragment: FragmentHelperFragment<RecyclerToolbarBinding>) :
    GroupCommonListHelper(fragment, "聊天信息") {

    /**
     * Builds the sections in display order: members, group details, message search, switches,
     * clear history and, for current members, exit.
     */
    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        val groupData: GroupDetailData = data

        addGroup {
            val membersToDisplay = ArrayList<IMUserData>()
            val userData = groupData.members
            // At most 15 members are shown, followed by the add/remove icons for admins
            if (userData != null) {
                // subList is capped by size so groups under 15 members don't throw. For example,
                // 40 members give 15 avatars, plus the two icons for a master or admin, 17 items
                // in all.
                membersToDisplay.addAll(userData.subList(0, min(15, userData.size)))
            }
            // The icons are appended after the capped members, so they always sit at the end of
            // the grid.
            if (groupData.isMasterOrAdmin) {
                membersToDisplay.add(IMUserData.createAddIcon())
                membersToDisplay.add(IMUserData.createRemoveIcon())
            }

            addItem(
                ChatInfoUserListData(
                    displayItems = membersToDisplay,
                    onUserClick = { user ->
                        when {
                            // The icon markers are checked first. Any other entry is treated as a
                            // real user and opens a conversation with that user's id.
                            user.isAddIcon -> FragmentRouter.navigate(FragmentRouter.build(GroupSelectContactAddMemberFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null)))
                            user.isRemoveIcon -> FragmentRouter.navigate(FragmentRouter.build(GroupSelectMemberRemoveFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null)))
                            else -> ImBridge.openConversation(user.id)
                        }
                    }
                )
            )

            // The full member count is shown here, not the capped grid size, so 40 members read
            // "40 人" even though only 15 avatars appear.
            if (!userData.isNullOrEmpty()) {
                addDivider()
                addInfoAction(
                    title = "查看全部群成员",
                    info = "${userData.size} 人",
                    onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupSelectMemberViewFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) }
                )
            }
        }

        addGroup {
            // A null onClick leaves the name row inert for members who are neither master nor
            // admin.
            addItem(ChatInfoActionData(title = "群聊名称", info = groupData.groupName, infoColor = Color.parseColor("#666666"),
                onClick = if (groupData.isMasterOrAdmin) { { view -> FragmentRouter.navigate(FragmentRouter.build(GroupEditNameFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) } } else null))
            addItem(ChatInfoActionWithImageData(title = "群头像", onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupAvatarFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) }, imgUrl= groupData.groupAvatar, imgPlaceholder = AvatarConfig.groupPlaceholder(), imgWidth
            = DensityUtils.dpToPx(32), imgHeight = DensityUtils.dpToPx(32)))
            addItem(ChatInfoActionWithImageData(title = "群二维码名片", onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupCodeFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) }, imgIcon = R.drawable.ic_group_qr_code))
            val groupNotice = groupData.groupNotice
            // The notice entry is shown to masters and admins even when the notice is empty, so
            // they can write one. Other members see it only when a notice exists.
            if (groupNotice.isNullOrEmpty().not() || groupData.isMasterOrAdmin) {
                addInfoAction(title = "群公告", onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupNoticeFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) })
            }
            // The notice text row itself appears only when the notice is non-empty.
            if (groupNotice.isNullOrEmpty().not()) {
                addItem(ChatInfoDescData(groupData.groupNotice, onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupNoticeFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) }))
            }
            if (groupData.isMasterOrAdmin) {
                addInfoAction(title = "群管理", onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(GroupManageFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) })
            }
        }

        addGroup {
            addInfoAction(title = "查找聊天记录", onClick = { view -> FragmentRouter.navigate(FragmentRouter.build(SearchMessageFragment::class.java.name, null, GroupFragmentParams(this@GroupInfoHelper, null))) })
            addItem(SearchMessageMenuItemData.createSearchMessageItem {
                putGroupExtra(this)
            })
        }

        addGroup {
            // Each switch hands its callback to the toggle, which reports the new value back only
            // once the server accepts it.
            addItem(ChatInfoSwitchData(title = "消息免打扰", value = groupData.isMuteMode, onSwitchChanged = { l -> this@GroupInfoHelper.toggleGroupMuteMode(groupData, l) }))
            addItem(ChatInfoSwitchData(title = "置顶聊天", value = groupData.isTopConversation, onSwitchChanged = { l -> this@GroupInfoHelper.toggleGroupChatTop(groupData, l) }))
        }

        addGroup {
            addItem(ChatInfoActionData(title = "清空聊天记录", onClick = { view -> this@GroupInfoHelper.showClearChatDialog(groupData) } ))
        }

        // The exit action is offered only while the user is still in the group.
        if (groupData.isInGroup) {
            addGroup {
                addCenterAction(title = "退出群聊", onClick = { view -> this@GroupInfoHelper.showExitGroupDialog(groupData) })
            }
        }
    }

    /**
     * Name and avatar changes rebuild the group info. Member, owner and refresh events only
     * refresh the list, and dissolution closes the screen. Each event except onRefreshRequested is
     * also reported with the fragment's class name.
     */
    override fun createEventListener(): GroupChangeListener {
        return object : GroupChangeListener {
            override fun onGroupNameChanged() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 修改群名称，重新组装"
                )
                rebuildGroupInfo()
            }

            override fun onAvatarChanged() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 修改群头像，重新组装"
                )
                rebuildGroupInfo()
            }

            override fun onMembersAdded() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 选择联系人添加成员完成，刷新"
                )
                refreshList()
            }

            override fun onMasterTransferred() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 转让群主，刷新"
                )
                refreshList()
            }

            override fun onGroupDissolved() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 解散群，关闭"
                )
                finishActivity()
            }

            override fun onRefreshRequested() {
                refreshList()
            }
        }
    }

    private fun showClearChatDialog(data: GroupDetailData) {
        // Without an attached activity no dialog can be shown, so the request is dropped silently.
        val activity = getActivity() ?: return

        DefaultDialogHelper.showBottomItemsDialog(
            activity,
            "清空后，聊天记录将无法找回",
            arrayOf<BottomSheetItem>(SimpleBottomSheetItemData(title = RichTextBuilder(
                 configure = {
                     appendColorRes(R.color.text_danger, "清空")
                 }
             )) {
                // The toast and the event are only produced after deleteGroupChatMessage succeeds.
                fragment.loadWithCallbacks(
                    action = {
                        this@GroupInfoHelper.getRepository().deleteGroupChatMessage(data)
                    },
                    onSuccess = {
                        ToastHelper.show("已清空")
                        ImBridge.postEvent(30011)
                    }
                )
            }
            ))
    }

    private fun showExitGroupDialog(data: GroupDetailData) {
        // Same guard as showClearChatDialog: no activity, no dialog.
        val activity = getActivity() ?: return

        if (data.isMaster) {
            // The group owner has to hand over the group before leaving it
            DefaultDialogHelper.showDialogWithLayout(
                activity,
                "需要进行群主转让后，才可以退出当前群聊",
                confirmText = "转让群主"
            ) {
                FragmentRouter.navigate(FragmentRouter.build(GroupSelectMemberTransferMasterFragment::class.java.name, null, GroupFragmentParams(this, null)))
            }
        } else {
            DefaultDialogHelper.showBottomItemsDialog(
                activity,
                "确认退出群聊吗？",
                arrayOf<BottomSheetItem>(SimpleBottomSheetItemData(title = RichTextBuilder(
                    configure = {
                    appendColorRes(R.color.text_danger, "退出")
                }
                )
                ) {
                    // The screen is closed only after exitGroup succeeds. On failure the user
                    // stays on this screen.
                    fragment.loadWithCallbacks(
                        action = {
                              getRepository().exitGroup(data)
                        },
                        onSuccess = {
                            ToastHelper.show("已退出群聊")
                            ImBridge.postEvent(30010)
                            finishActivity()
                        }
                    )
                }
                ))
        }
    }

    private fun toggleGroupChatTop(groupData: GroupDetailData, l: (Boolean) -> Unit) {
        // The new state is derived from groupData, not from the switch, and is stored only after
        // the request succeeds. A failed request leaves the flag unchanged and never calls l.
        val newStatus = !groupData.isTopConversation
        fragment.loadWithCallbacks(
            action = {
                getRepository().toggleGroupChatTop(groupData, newStatus)
            },
            onSuccess = {
                groupData.isTopConversation = newStatus
                this@GroupInfoHelper.getCachedGroupDetail()?.let {
                    it.isTopConversation = newStatus
                }
                l(newStatus)
            }
        )
    }
    private fun toggleGroupMuteMode(groupData: GroupDetailData, l: (Boolean) -> Unit) {
        // Same flow as toggleGroupChatTop: flip the stored flag and commit it, to groupData and
        // the cache, only on success.
        val newStatus = !groupData.isMuteMode
        fragment.loadWithCallbacks(
            action = {
                getRepository().toggleGroupMuteMode(groupData, newStatus)
            },
            onSuccess = {
                groupData.isMuteMode = newStatus
                this@GroupInfoHelper.getCachedGroupDetail()?.let {
                    it.isMuteMode = newStatus
                }
                l(newStatus)
            }
        )
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        refreshList()
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val groupData = getCachedGroupDetail()
        // No refresh on resume while nothing is cached or once the group is disbanded.
        if (groupData == null || groupData.isDisbanded) {
            return
        }
        refreshList(false)
    }
}
