/*
 * Builds the group management menu: a mute entry for everyone, plus admin, ownership-transfer and
 * disband entries only when the cached group detail marks the user as master. Each entry opens its
 * own screen through FragmentHelper2, except disband, which asks for confirmation in a dialog and
 * then calls the repository. An ownership change closes the screen.
 */
package com.ch999.imoa.chat.manage

import com.soldalin.imjiuxun.databinding.ChatBaseListBinding
import im.bridge.ImBridge
import chatmenu.GroupEventListener
import chatmenu.ChatMenu
import chatmenu.IntentStarter
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.view.helper.GroupCommonListHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import dialog.DefaultDialogHelper
import app.fragment.helper.FragmentHelper2
import app.chat.common.ErrorReporter

class GroupManagerHelper(
    fragment: FragmentHelperFragment<ChatBaseListBinding>
) : GroupCommonListHelper(fragment, "群管理") {

    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        // 群禁言等基础功能
        addGroup {
            addActionItem("设置群内禁言") {
                // 群禁言
                FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupMuteFragment::class.java.name, null, IntentStarter(this@GroupManagerHelper, null)))
            }

            // The master checks read the cached group detail, not the data argument, so a null
            // cache hides all master-only entries.
            val groupDetailData = getCachedGroupDetail()
            if (groupDetailData != null && groupDetailData.isMaster) {
                // 群管理员
                addActionItem("群管理员") {
                    FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupAdminFragment::class.java.name, null, IntentStarter(this@GroupManagerHelper, null)))
                }
                // 转让群主
                addActionItem("转让群主") {
                    FragmentHelper2.startActivity(FragmentHelper2.createIntent(GroupSelectMemberTransferMasterFragment::class.java.name, null, IntentStarter(this@GroupManagerHelper, null)))
                }
            }
        }

        // The disband action sits in its own group after the basic one and is again shown only to
        // the master.
        val groupData = getCachedGroupDetail()
        if (groupData != null && groupData.isMaster) {
            addGroup {
                addCenterAction("解散群聊") {
                    // 解散群聊
                    disbandGroup()
                }
            }
        }
    }

    override fun createEventListener(): GroupEventListener {
        return object : GroupEventListener {
            // 转让群主
            override fun onOwnerChanged() {
                // On an ownership change the screen is reported and closed instead of being
                // rebuilt.
                ErrorReporter.report("${ownerClassName} 转让群主，关闭")
                finishActivity()
            }
        }
    }

    /**
     * 解散群聊
     */
    private fun disbandGroup() {
        // Returns without showing any dialog when the activity is gone or no group data is loaded.
        val activity = activity ?: return
        val group = groupData ?: return
        // Disbanding runs only after confirmation. On success the cached detail is flagged as
        // disbanded before the screen closes and event 30009 is posted.
        DefaultDialogHelper.showConfirm(
            activity,
            message = "解散群聊后，所有群成员都会被移出群聊",
            okListener = {
                fragment.loadWithDefaults(
                    block = {
                        repository.disbandGroupChat(group)
                    },
                    onSuccess = {
                        getCachedGroupDetail()?.setDisbanded(true)
                        finishActivity()
                        ImBridge.postEvent(30009)
                    }
                )
            }
        )
    }
}
