/*
 * Sets up the link search list: its repository for the group keeps only messages whose summary
 * contains something shaped like a web address.
 */
package com.ch999.imoa.chat.search.view

import android.util.Patterns
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.repository.DefaultSearchMessageRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding
import im.bridge.ImFacade

internal class SearchMessageByLinkHelper(fragment: FragmentHelperFragment<RefreshListBinding>)
    : SearchMessageListHelper(fragment, "链接") {

    override fun createRepository(groupData: IMGroupData): SearchMessageRepository {
        return DefaultSearchMessageRepository(groupData, 6, predicate = LinkFilter)
    }

    /**
     * Runs Android's Patterns.WEB_URL over the summary from ImFacade; find() succeeds on the first
     * match anywhere in the text, so "see example.com now" passes. The keyword is never read.
     */
    private object LinkFilter : (IMessage, String) -> Boolean {
        override fun invoke(msg: IMessage, keyword: String): Boolean {
            val matcher = Patterns.WEB_URL.matcher(ImFacade.getMessageSummary(msg))
            return matcher.find()
        }
    }
}
