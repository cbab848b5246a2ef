/*
 * Drives the text search screen: a search box, shortcut buttons to other search types, and a paged
 * result list. Typing calls performSearch, which switches the bottom bar for the result frame and
 * starts a search. The SmartRefreshPager then fetches later pages for whatever text is in the box.
 * TextFilter decides which messages count as hits, and loading is shown on the toolbar through
 * DialogController.
 */
package com.ch999.imoa.chat.search.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.chat.SearchNavigator
import app.chat.di.ChatServiceLocator
import com.torvinor.bauhinia.db.IMessage
import com.blankj.utilcode.util.BarUtils
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import com.ch999.imoa.chat.search.model.repository.DefaultSearchMessageRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.imoa.chat.search.view.helper.SearchMessageHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import databinding.ChatSearchMessageBinding
import im.bridge.ImFacade
import app.loading.DialogController
import paging.RecordPager
import paging.SmartRefreshPager
import res.ChatColors
import app.util5.ColorUtils

internal class SearchMessageByTextHelper(fragment:FragmentHelperFragment<ChatSearchMessageBinding>) :
    SearchMessageHelper<ChatSearchMessageBinding>(fragment, null), DialogController {
    override fun getRecyclerView(): RecyclerView? {
        return binding?.list
    }

    override fun createRepository(groupData: IMGroupData): SearchMessageRepository {
        return DefaultSearchMessageRepository(groupData, 1, predicate = TextFilter)
    }
    /**
     * A plain substring test on the message summary, so it is case-sensitive: "Hello" does not
     * match "hello".
     */
    private object TextFilter : (IMessage,String)->Boolean {
        override fun invoke(msg: IMessage, keyword: String): Boolean {
            return ImFacade.getMessageSummary(msg).contains(keyword)
        }
    }

    /**
     * Pull-to-refresh is switched off after the base shows results; only paging through the pager
     * stays on.
     */
    override fun showResults(data: SearchMessageResultData?) {
        super.showResults(data)
        binding?.refreshLayout?.setEnableRefresh(false)
    }

    override fun dismissLoading() {
        ChatServiceLocator.hideLoading(binding?.toolbar)
    }

    override fun showLoading() {
        ChatServiceLocator.showLoading(binding?.toolbar)
    }

    override fun onBindingReady(binding: ChatSearchMessageBinding) {
        super.onBindingReady(binding)
        binding.searchView.run {
            btnSearchVisible = false
            inputHint = "搜索"
            // If the base helper's interceptPagerInteraction is false, every change searches. If
            // it is true, only an isDrop change searches, and clearing the box just hides the
            // results without a search.
            inputChange = { text, data, isDrop ->
                if(!this@SearchMessageByTextHelper.interceptPagerInteraction) {
                    this@SearchMessageByTextHelper.performSearch()
                } else if(isDrop) {
                    this@SearchMessageByTextHelper.performSearch()
                } else if(text.isEmpty()) {
                    this@SearchMessageByTextHelper.setResultVisible(false)
                }
            }
        }
        binding.titleText.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Each label opens the search page with a fixed type: date 2, hint 3, price 4, count 5,
        // status 6.
        binding.dateText.setOnClickListener { openSearchType(2) }
        binding.hintText.setOnClickListener { openSearchType(3) }
        binding.priceText.setOnClickListener { openSearchType(4) }
        binding.countText.setOnClickListener { openSearchType(5) }
        binding.statusText.setOnClickListener { openSearchType(6) }
    }

    override fun createPager(binding: ChatSearchMessageBinding): RecordPager<SearchMessageResultItemData> {
        // Each page request reads the box again; empty or null text loads nothing for that page.
        return SmartRefreshPager(binding.refreshLayout){ page ->
            val text = binding.searchView.inputTxt
            if(!text.isNullOrEmpty()) {
                search(text, page,false)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding?.apply {
            // Set on every resume so the status bar keeps the header color after returning from
            // another screen.
            BarUtils.setStatusBarColor(header, ColorUtils.getColor(root.context, ChatColors.headerBackground))
        }
    }

    fun performSearch() {
        val binding = binding ?: return
        val text = binding.searchView.inputTxt
        // Empty text shows the bottom bar instead of results, so old hits are not left on screen.
        if(text.isNullOrEmpty()) {
            setResultVisible(false)
        } else {
            setResultVisible(true)
            startSearch(text)
        }
    }
    fun openSearchType(selected: Int) {
        // The callback adds the group extra to what the navigator opens, so the new page can
        // search the same group.
        SearchNavigator.openSearchPage(selected){
            it.putGroupExtra()
        }
    }
    fun setResultVisible(visible: Boolean) {
        // The two views are kept opposite: results showing hides the bottom bar, and the reverse.
        binding?.bottomBar?.visibility = if(visible) View.GONE else View.VISIBLE
        binding?.frame?.visibility = if(visible) View.VISIBLE else View.GONE
    }
}
