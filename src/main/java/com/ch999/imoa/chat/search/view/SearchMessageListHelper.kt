/*
 * Shows message search results in the binding's list, paging them through a pull-to-refresh pager
 * whose page requests each run a search with an empty keyword. Once group data arrives, the first
 * search starts at page 1.
 */
package com.ch999.imoa.chat.search.view

import androidx.recyclerview.widget.RecyclerView
import app.binding2.RefreshListBinding
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import com.ch999.imoa.chat.search.view.helper.SearchMessageHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import paging.RecordPager
import paging.SmartRefreshPager

abstract class SearchMessageListHelper(
    fragment: FragmentHelperFragment<RefreshListBinding>,
    pageTitle: CharSequence
) : SearchMessageHelper<RefreshListBinding>(fragment, pageTitle) {

    override fun getRecyclerView(): RecyclerView? {
        return binding?.list
    }

    override fun createPager(binding:RefreshListBinding):RecordPager<SearchMessageResultItemData>{
        return SmartRefreshPager(binding.refreshLayout){
            onLoadPage(it)
        }
    }

    private fun onLoadPage(page: Int) {
        // An empty keyword with handleProgress false means paging never closes or refreshes the
        // host.
        search("", page, false)
    }

    override fun onGroupLoaded(groupData: IMGroupData) {
        // Super must run first: it creates the repository, and without it startSearch would return
        // before searching.
        super.onGroupLoaded(groupData)
        startSearch()
    }

}
