/*
 * Handles a tap on a member in the single-select group member list by opening the
 * search-messages-by-member screen, with that member's user data carried on the launch intent.
 */
package com.ch999.imoa.chat.search.view

import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.GroupSingleSelectMemberHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.SearchListBinding2
import app.chat.GroupChatDependencyProxy
import app.fragment.helper.FragmentHelper2
import chatmenu.IntentStarter

/**
 * 选择群成员后, 按成员查询聊天记录
 */
class GroupSelectMemberToSearchMessageHelper(fragment: FragmentHelperFragment<SearchListBinding2>) :
    GroupSingleSelectMemberHelper(fragment, "按群成员查找") {

    override fun onMemberClick(data: IMUserData, position: Int) {
        // The lambda receives the intent being built, so the tapped member's data travels as an
        // extra; position is not used.
        val intent = IntentStarter(this) {
            GroupChatDependencyProxy.putUserData(it, data)
        }

        FragmentHelper2.startActivity(
            FragmentHelper2.createIntent(
                SearchMessageByMemberFragment::class.java.name,
                null,
                intent
            )
        )
    }
}
