/*
 * Sets up a search list of the messages sent by one group member. onReady reads the member from
 * the fragment arguments before any base setup, and createRepository later uses that stored member
 * to filter.
 */
package com.ch999.imoa.chat.search.view

import app.chat.GroupChatDependencyProxy
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.repository.DefaultSearchMessageRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding
import app.chat.common.ErrorReporter

internal class SearchMessageByMemberHelper(fragment:FragmentHelperFragment<RefreshListBinding>)
    : SearchMessageListHelper(fragment,"按群成员查找") {

    private var member: GroupMemberData? = null
    /**
     * A null value or any type other than GroupMemberData ends the screen with a message, and
     * super.onReady is skipped, so no base setup runs without a member.
     */
    override fun onReady() {
        val member = GroupChatDependencyProxy.getUserFromBundle(fragment.arguments)
        this.member = member as? GroupMemberData
        if(this.member == null) {
            showMessageAndFinish("参数异常，无成员信息")
        } else {
            ErrorReporter.report("搜索会员消息 $member")
            super.onReady()
        }
    }

    override fun createRepository(groupData: IMGroupData): SearchMessageRepository {
        // Matches on sender only, as text: a member uid of "1001" keeps messages whose sender
        // prints as 1001. If member were null, the comparison is always false.
        return DefaultSearchMessageRepository(groupData,2, Int.MAX_VALUE, { msg, _->
            member?.uid == msg.sender.toString()
        })
    }
}
