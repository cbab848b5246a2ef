/*
 * Builds the group admin screen: one group holding a title action and a grid of admin users taken
 * from the loaded group detail. The group master also gets add and remove icons, and clicking them
 * opens member-picker screens for setting or unsetting admins. Events for an admin being set or
 * removed reload the group detail.
 */
package com.ch999.imoa.chat.manage

import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerToolbarBinding2
import chatmenu.GroupEventListener
import chatmenu.ChatMenu
import chatmenu.IntentStarter
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.view.helper.GroupBaseListHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.fragment.helper.FragmentHelper2

class GroupAdminHelper(
    fragment: FragmentHelperFragment<RecyclerToolbarBinding2>
) : GroupBaseListHelper<RecyclerToolbarBinding2>(fragment, "群管理员") {

    override fun RecyclerToolbarBinding2.getRecyclerView(): RecyclerView = recyclerView

    /**
     * Called with the loaded group detail; a null groupInfo or a null admin list gives an empty
     * admin list rather than an error.
     */
    override fun ChatMenu.assembleListItems(data: GroupDetailData) {
        addGroup {
            addActionItem("设置群管理员")

            // This list mixes admin entries with add and remove icon placeholders, so it is typed
            // as their common IMUserData.
            val groupMembers = ArrayList<IMUserData>()
            val admins = data.groupInfo?.groupAdminInfo
            if (admins != null) {
                groupMembers.addAll(admins)
            }

            // Only the master sees edit icons. hasAdmins is read before the add icon is appended,
            // so the remove icon appears only when real admins exist: 2 admins give 4 entries, and
            // 0 admins give just the add icon.
            if (data.isMaster) {
                // 群主，可以添加、删除管理员
                val hasAdmins = groupMembers.isNotEmpty()
                groupMembers.add(IMUserData.createAddIcon())
                if (hasAdmins) {
                    groupMembers.add(IMUserData.createRemoveIcon())
                }
            }

            val item = ChatInfoUserListData(groupMembers)
            // Only the icon entries react to clicks; tapping a plain admin entry does nothing, and
            // non-masters never get icons.
            item.onClickItem = { user ->
                if (user.isAddIcon) {
                    // 点击添加图标：添加群管理员
                    val intent = FragmentHelper2.createIntent(
                        GroupSelectMemberSetAdminFragment::class.java.name,
                        null,
                        IntentStarter(this@GroupAdminHelper, null)
                    )
                    FragmentHelper2.startActivity(intent)
                } else if (user.isRemoveIcon) {
                    // 点击删除图标：删除群管理员
                    val intent = FragmentHelper2.createIntent(
                        GroupSelectMemberUnsetAdminFragment::class.java.name,
                        null,
                        IntentStarter(this@GroupAdminHelper, null)
                    )
                    FragmentHelper2.startActivity(intent)
                }
            }
            addItem(item)
        }
    }

    override fun createEventListener(): GroupEventListener {
        return object : GroupEventListener {
            override fun onManagerSet() {
                reloadGroupDetailData()
            }

            /**
             * Removal is handled the same way as setting, so both events reload the group detail.
             */
            override fun onManagerRemoved() = onManagerSet()
        }
    }

}
