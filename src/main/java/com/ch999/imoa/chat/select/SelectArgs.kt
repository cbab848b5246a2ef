/*
 * Read side of the selection screen's arguments: the multiple-selection type, the super-group
 * flag, the group, the users already selected and the users selected by default. parse reads the
 * first four from a Bundle and derives the default list from the type. It returns a SelectParams,
 * whose writeToIntent writes the first four back. The default list is not written, and parse
 * rebuilds it on the next read.
 */
package com.ch999.imoa.chat.select

import android.content.Intent
import android.os.Bundle
import im.bridge.ImBridge
import app.chat.GroupChatDependencyProxy
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData

interface SelectArgs {

    fun isSuperGroup(): Boolean

    /**
     * 默认选中的用户列表（不可取消）
     * */
    fun getDefaultSelectedUsers(): List<IMUserData>?

    /**
     * 选中的用户列表（可取消）
     */
    fun getSelectedUsers(): List<IMUserData>?

    /**
     * 选择的类型
     */
    fun getMultipleSelectType(): Int

    fun getGroupData(): IMGroupData?

    fun writeToIntent(intent: Intent)


    companion object {
        fun parse(bundle: Bundle?): SelectArgs {
            val multipleSelectType = with(GroupSelectContactHelper) { bundle.getMultipleSelectCount() }
            val isSuperGroup = GroupChatDependencyProxy.readSuperGroupFlag(bundle)
            val groupData = GroupChatDependencyProxy.getGroupFromBundle(bundle)
            val defaultSelectUserList = mutableListOf<IMUserData>()

            // Any other type leaves the default list empty. Type 2 also gives an empty list when
            // there is no group data or when getGroupDetail yields no members.
            when (multipleSelectType) {
                // 类型 1：默认选中当前用户
                1 -> {
                    // The default entry carries only the current user's id; the other two create
                    // arguments are null.
                    defaultSelectUserList.add(IMUserData.create(ImBridge.userId, null, null))
                }

                // 类型 2：默认选中群内已有成员
                2 -> {
                    groupData?.run {
                        // The group's current members become default-selected, so
                        // SelectionController-style users of getDefaultSelectedUsers cannot
                        // deselect them.
                        GroupChatDependencyProxy.getGroupDetail(this.groupId)?.members?.let {
                            defaultSelectUserList.addAll(it)
                        }
                    }
                }
            }


            return SelectParams(
                multipleSelectType,
                isSuperGroup,
                groupData,
                GroupSelectContactHelper.getSelectedUsers(bundle),
                defaultSelectUserList
            )
        }
    }
}
