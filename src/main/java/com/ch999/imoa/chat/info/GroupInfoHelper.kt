/*
 * Builds the group chat info screen as grouped list rows from a GroupDetailData: a member grid,
 * group profile entries, message search, mute and pin switches, clear history and leave group. Row
 * clicks open other pages through FragmentHelper2 or show confirm dialogs, and confirmed actions
 * run repository calls through fragment.loadWithCallbacks. The mute and pin toggles change the
 * local flags only after the repository call succeeds, then write the new value to both the passed
 * data and the cached group detail before reporting it back to the switch. Group events reload the
 * detail, refresh the list or close the activity, and onResume refreshes only while a cached,
 * non-disbanded group exists.
 */
package com.ch999.imoa.chat.info

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import com.soldalin.imjiuxun.databinding.ChatBaseListBinding
import im.bridge.ImBridge
import chatmenu.ChatMenu
import chatmenu.GroupEventListener
import chatmenu.IntentStarter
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
import app.common.loadWithCallbacks
import app.chat.common.ErrorReporter
import com.ch999.soldalin.R
import app.fragment.helper.FragmentHelper2
import ui.spans.RichTextBuilder
import app.res3.ToastHelper
import app.android.util.DensityUtils
import kotlin.math.min

/**
 * Group info page on top of GroupCommonListHelper; the title string is handed to the parent
 * constructor, and the parent supplies the repository, cache, refresh and finish operations used
 * below.
 */
class GroupInfoHelper(fragment: FragmentHelperFragment<ChatBaseListBinding>) :
    GroupCommonListHelper(fragment, "聊天信息") {

    /**
     * Adds five groups in a fixed order, plus a sixth with the leave action when the user is still
     * in the group; which rows appear depends on the admin flag and on whether members and a
     * notice exist.
     */
    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        val groupData: GroupDetailData = data

        addGroup {
            val membersToDisplay = ArrayList<IMUserData>()
            val userData = groupData.members
            // At most 15 members are shown, followed by the add/remove icons for admins
            if (userData != null) {
                // subList is a view of the first min(15, size) members, and addAll copies them
                // into the new list, so the icons appended next never touch groupData.members.
                // With 40 members indices 0 to 14 are taken; with 3 members all 3 are.
                membersToDisplay.addAll(userData.subList(0, min(15, userData.size)))
            }
            // Icons go after the members, add before remove, so an admin with 40 members sees 17
            // cells.
            if (groupData.isMasterOrAdmin) {
                membersToDisplay.add(IMUserData.createAddIcon())
                membersToDisplay.add(IMUserData.createRemoveIcon())
            }

            addItem(
                ChatInfoUserListData(
                    list = membersToDisplay,
                    onClickItem = { user ->
                        when {
                            // Clicks are told apart by the icon flags: the add icon opens the
                            // add-member page, the remove icon the remove-member page, and any
                            // real member opens a conversation with that user's id, or with an
                            // empty id when it is null.
                            user.isAddIcon -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupSelectContactAddMemberFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null)))
                            user.isRemoveIcon -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupSelectMemberRemoveFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null)))
                            else -> ImBridge.openConversation(user.id.orEmpty())
                        }
                    }
                )
            )

            // The count uses the full member list, not the capped grid: 40 members show "40 人"
            // even though only 15 are drawn.
            if (!userData.isNullOrEmpty()) {
                addDivider()
                addActionItem(
                    title = "查看全部群成员",
                    content = "${userData.size} 人",
                    onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupSelectMemberViewFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) }
                )
            }
        }

        addGroup {
            // Only a master or admin gets a click listener on the name row; everyone else gets
            // null.
            addItem(ChatInfoActionData(title = "群聊名称", desc = groupData.groupName, descColor = Color.parseColor("#666666"),
                onClickListener = if (groupData.isMasterOrAdmin) { { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupEditNameFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) } } else null))
            addItem(ChatInfoActionWithImageData(title = "群头像", onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupAvatarFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) }, imageUrl = groupData.groupAvatar, imagePlaceholder = IMUserData.getDefaultAvatarResId(), imageSize
            = DensityUtils.dpToPx(32)))
            addItem(ChatInfoActionWithImageData(title = "群二维码名片", onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupCodeFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) }, imageResId = R.drawable.ic_group_qr_code))
            val groupNotice = groupData.groupNotice
            // The notice title row also appears for a master or admin when the notice is empty, so
            // they still have an entry point to write one.
            if (groupNotice.isNullOrEmpty().not() || groupData.isMasterOrAdmin) {
                addActionItem(title = "群公告", onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupNoticeFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) })
            }
            // The notice text row is added only when there is text; it opens the same notice page
            // as the title row.
            if (groupNotice.isNullOrEmpty().not()) {
                addItem(ChatInfoDescData(groupData.groupNotice, onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupNoticeFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) }))
            }
            if (groupData.isMasterOrAdmin) {
                addActionItem(title = "群管理", onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupManageFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) })
            }
        }

        addGroup {
            addActionItem(title = "查找聊天记录", onClickListener = { view -> FragmentHelper2.startActivity(FragmentHelper2.createIntent(SearchMessageFragment::class.java.name, null, IntentStarter(this@GroupInfoHelper, null))) })
            // A second search entry comes from SearchMessageMenuItemData, whose callback calls
            // putGroupExtra on the value it is given.
            addItem(SearchMessageMenuItemData.createSearchMessageItem {
                it.putGroupExtra()
            })
        }

        addGroup {
            // Each switch starts from the current flag. The toggle receives the switch callback l
            // and calls it only after the request succeeds.
            addItem(ChatInfoSwitchData(title = "消息免打扰", isChecked = groupData.isMuteMode, onSwitchClick = { l -> this@GroupInfoHelper.toggleGroupMuteMode(groupData, l) }))
            addItem(ChatInfoSwitchData(title = "置顶聊天", isChecked = groupData.isTopConversation, onSwitchClick = { l -> this@GroupInfoHelper.toggleGroupChatTop(groupData, l) }))
        }

        addGroup {
            addItem(ChatInfoActionData(title = "清空聊天记录", onClickListener = { view -> this@GroupInfoHelper.showClearChatDialog(groupData) } ))
        }

        // The leave action is left out entirely when the user is no longer a member.
        if (groupData.isInGroup) {
            addGroup {
                addCenterAction(title = "退出群聊", onClickListener = { view -> this@GroupInfoHelper.showExitGroupDialog(groupData) })
            }
        }
    }

    /**
     * Name and avatar changes rebuild the group info. Member, owner and refresh events only
     * refresh the list, and dissolution closes the screen. Each event except onRefreshRequested is
     * also reported with the fragment's class name. GroupEventHelper hands each code to the
     * listener member of its table: the name (30003, posted by the name page), the avatar (30005),
     * members added or removed (30002), master transferred (30008), disbanded (30009), and 20000.
     */
    override fun createEventListener(): GroupEventListener {
        return object : GroupEventListener {
            override fun onBlacklistAdded() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 修改群名称，重新组装"
                )
                reloadGroupDetailData(false)
            }

            override fun onOwnerChanged() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 修改群头像，重新组装"
                )
                reloadGroupDetailData(false)
            }

            override fun onGroupQuit() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 选择联系人添加成员完成，刷新"
                )
                refreshList()
            }

            override fun onMuteSet() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 转让群主，刷新"
                )
                refreshList()
            }

            override fun onMemberAdded() {
                ErrorReporter.report(
                    "${fragment.javaClass.simpleName} 解散群，关闭"
                )
                // Closes the screen directly, with no reload or refresh first.
                finishActivity()
            }

            override fun onGroupEdited() {
                // Refreshes without reporting, unlike the other handlers.
                refreshList()
            }
        }
    }

    private fun showClearChatDialog(data: GroupDetailData) {
        // With no attached activity the dialog is skipped and nothing happens.
        val activity = activity ?: return

        // On confirm the history is deleted inside onLoad; the "已清空" toast and event 30011 follow
        // only when it succeeds.
        DefaultDialogHelper.showConfirm(
            activity,
            message = "清空后，聊天记录将无法找回",
            okText = RichTextBuilder {
                 // The confirm button text is drawn in the danger color.
                 appendColorRes(R.color.text_danger, "清空")
            }, okListener = {
                fragment.loadWithCallbacks(
                    onLoad = {
                        this@GroupInfoHelper.repository.deleteGroupChatMessage(data)
                    },
                    onSuccess = {
                        ToastHelper.show("已清空")
                        ImBridge.postEvent(30011)
                    }
                )
            })
    }

    private fun showExitGroupDialog(data: GroupDetailData) {
        val activity = activity ?: return

        // A master is not offered an exit here; the dialog leads to the transfer-master member
        // picker instead.
        if (data.isMaster) {
            // The group owner has to hand over the group before leaving it
            DefaultDialogHelper.showConfirm(
                activity,
                message = "需要进行群主转让后，才可以退出当前群聊",
                okText = "转让群主"
            ) {
                FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupSelectMemberTransferMasterFragment::class.java.name, null, IntentStarter(this, null)))
            }
        } else {
            // For everyone else, the confirm runs exitGroup, then on success shows a toast, posts
            // event 30010 and closes the activity.
            DefaultDialogHelper.showConfirm(
                activity,
                message = "确认退出群聊吗？",
                okText = RichTextBuilder {
                    appendColorRes(R.color.text_danger, "退出")
                }, okListener = {
                    fragment.loadWithCallbacks(
                        onLoad = {
                              repository.exitGroup(data)
                        },
                        onSuccess = {
                            ToastHelper.show("已退出群聊")
                            ImBridge.postEvent(30010)
                            finishActivity()
                        }
                    )
                })
        }
    }

    private fun toggleGroupChatTop(groupData: GroupDetailData, l: (Boolean) -> Unit) {
        // The target state is read from groupData before the request. If isTopConversation is
        // false, true is sent; if the request fails, nothing is written and l is never called.
        val newStatus = !groupData.isTopConversation
        fragment.loadWithCallbacks(
            onLoad = {
                repository.toggleGroupChatTop(groupData, newStatus)
            },
            onSuccess = {
                groupData.setTopConversation(newStatus)
                this@GroupInfoHelper.getCachedGroupDetail()?.let {
                    // Keeps the cached detail, when there is one, in step with the new pin state.
                    it.setTopConversation(newStatus)
                }
                l(newStatus)
            }
        )
    }
    /**
     * Same flow as the pin toggle, applied to the mute flag: negate, send, then write to the
     * passed data and the cache on success.
     */
    private fun toggleGroupMuteMode(groupData: GroupDetailData, l: (Boolean) -> Unit) {
        val newStatus = !groupData.isMuteMode
        fragment.loadWithCallbacks(
            onLoad = {
                repository.toggleGroupMuteMode(groupData, newStatus)
            },
            onSuccess = {
                groupData.setMuteMode(newStatus)
                this@GroupInfoHelper.getCachedGroupDetail()?.let {
                    // Writes the new mute state to the cached detail as well.
                    it.setMuteMode(newStatus)
                }
                l(newStatus)
            }
        )
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        // A finished group load only refreshes the existing list.
        refreshList()
    }
    override fun onResume(owner: LifecycleOwner) {
        // The parent's resume handling runs before the refresh check.
        super.onResume(owner)
        val groupData = getCachedGroupDetail()
        // Without a cached detail, or once the group is disbanded, there is nothing to show, so
        // the refresh is skipped.
        if (groupData == null || groupData.isDisbanded) {
            return
        }
        refreshList()
    }
}
