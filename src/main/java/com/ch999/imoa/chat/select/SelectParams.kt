/*
 * Immutable-by-use holder behind SelectArgs that returns each constructor value exactly as given.
 */
package com.ch999.imoa.chat.select

import android.content.Intent
import app.chat.GroupChatDependencyProxy
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData

/**
 * Both lists may be null. SelectArgs.parse always passes a non-null default list, possibly empty.
 */
class SelectParams(
    private var multipleSelectType : Int,
    private val isSuperGroup : Boolean,
    private val groupData: IMGroupData?,
    private val selectedUserList : List<IMUserData>?,
    private val defaultSelectedUserList : List<IMUserData>?
) : SelectArgs{

    override fun isSuperGroup(): Boolean {
        return isSuperGroup
    }

    override fun getDefaultSelectedUsers(): List<IMUserData>? {
        return defaultSelectedUserList
    }

    override fun getSelectedUsers(): List<IMUserData>? {
        return selectedUserList
    }

    override fun getMultipleSelectType(): Int {
        return multipleSelectType
    }

    /**
     * Writes the selected users, group data, selection type and super-group flag. The
     * default-selected list is left out, and SelectArgs.parse recomputes it from the type and
     * group.
     */
    override fun writeToIntent(intent: Intent) {
        with(GroupSelectContactHelper) { intent.putSelectedUsers(this@SelectParams.getSelectedUsers()) }
        GroupChatDependencyProxy.putGroupData(intent, groupData)
        with(GroupSelectContactHelper) { intent.putMultipleSelectExtra(this@SelectParams.getMultipleSelectType()) }
        GroupChatDependencyProxy.putSuperGroupFlag(intent, isSuperGroup())
    }

    override fun getGroupData(): IMGroupData? {
        return groupData;
    }
}
