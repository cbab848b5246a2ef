/*
 * Lists group members for viewing only, and tapping one member opens a one-on-one conversation
 * with that user.
 */
package com.ch999.imoa.chat.info

import app.binding2.SearchListBinding2
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSingleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment

class GroupSelectMemberViewHelper(
    fragment: FragmentHelperFragment<SearchListBinding2>
) : GroupSingleSelectMemberHelper(fragment, "群成员") {
    override fun onMemberClick(item: IMUserData, position: Int) {
        // A member with a null id is ignored instead of opening a conversation.
        ImBridge.openConversation(item.id ?: return)
    }
}
