/*
 * Connects a generic paged list to a view model: the parent refresh helper calls fetchPage for
 * each page, this class forwards the page number to the view model, and the adapter it was given
 * shows the rows.
 */
package com.soldalin.call.calling.helper

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.vew.helper.SmartRefreshLayoutFragmentLoadHelper
import app.ui.binding3.RefreshListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import call.viewmodel.BaseOutCallViewModel
import paging.PageResult
import res.LayoutIds

open class BaseOutCallFragmentHelper<T>(
    fragment: Fragment,
    binding: RefreshListBinding,
    private val viewModel: BaseOutCallViewModel<T>,
    private val mAdapter: BaseQuickAdapter<T, *>
) : SmartRefreshLayoutFragmentLoadHelper<T>(fragment, binding) {
    override fun getEmptyViewId(): Int? = LayoutIds.emptyView

    override fun applyListLayout(
        isContent: Boolean,
        isFirst: Boolean,
        count: Int,
        virtualId: Int?
    ) {
        // Passes false for isFirst whatever the caller sent, so the parent never gets a first-load
        // flag from here.
        super.applyListLayout(isContent, false, count, virtualId)
    }

    public override fun init() = super.init()

    fun reload() {
        hideLoading()
        loadPage(1)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return getListAdapter()
    }

    override suspend fun fetchPage(page: Int): Result<PageResult<T>> {
        // Sends the page number under the key current; page 2, for example, becomes a map of
        // current to 2.
        return viewModel.getList(mapOf("current" to page))
    }

    override fun getListAdapter(): BaseQuickAdapter<T, *> {
        return mAdapter
    }
}
