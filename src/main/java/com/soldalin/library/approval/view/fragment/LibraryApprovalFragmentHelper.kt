/*
 * Loads one approval tab's pages into a LibraryHomeAdapter through
 * SmartRefreshLayoutFragmentLoadHelper, which calls createAdapter and fetchPage. Each request
 * carries the tab type, the page number and any filters added by the host activity. Item taps go
 * back to the fragment to open the detail screen.
 */
package com.soldalin.library.approval.view.fragment

import app.libraryhome.LibraryHomeAdapter
import com.ch999.soldalin.base.vew.helper.SmartRefreshLayoutFragmentLoadHelper
import com.soldalin.library.approval.view.LibraryApprovalActivity
import com.soldalin.library.detail.model.data.LibraryDetailResultData
import com.soldalin.library.home.model.data.LibraryHomeItemData
import app.ui.binding3.RefreshListBinding
import paging.PageResult
import viewmodel.ApprovalViewModel

class LibraryApprovalFragmentHelper(
    fragment: LibraryApprovalBaseFragment,
    binding: RefreshListBinding,
    private val viewModel: ApprovalViewModel,
    private val type: Int
) :
    SmartRefreshLayoutFragmentLoadHelper<LibraryHomeItemData>(fragment, binding) {
    /**
     * One adapter serves both createAdapter and getListAdapter, so the base class and the click
     * handler see the same data.
     */
    private val adapter = LibraryHomeAdapter(null).apply {
        setOnItemClickListener { _, _, position ->
            val itemData = data.getOrNull(position)
            itemData?.let {
                fragment.launchDetail(it)
            }
        }
    }

    override fun createAdapter(): LibraryHomeAdapter {
        return adapter
    }

    override fun getListAdapter(): LibraryHomeAdapter = adapter

    /** The fragment starts the helper once its view exists. */
    public override fun init() = super.init()

    fun onDetailResult(result: LibraryDetailResultData) {
        if (result.isApproveSuccess) {
            //提交成功，则刷新一下列表
            loadIfVisible()
        }
    }

    override suspend fun fetchPage(page: Int): Result<PageResult<LibraryHomeItemData>> {
        // LinkedHashMap keeps insertion order: type, then current, then the activity's filters.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["type"] = type
        params["current"] = page
        // Under any other host only type and current are sent.
        val activity = getHostActivity()
        if (activity is LibraryApprovalActivity) {
            activity.setParams(params)
        }
        // Null filter values are dropped, so the cast to non-null values holds. For example,
        // {type=1, current=2, x=null} sends {type=1, current=2}.
        @Suppress("UNCHECKED_CAST")
        return viewModel.loadPage(params.filterValues { it != null } as Map<String, Any>)
    }


}
