/*
 * Drives paged loading of the detail log inside a SmartRefreshLayout by filling in the hooks of
 * BaseSmartRefreshLayoutLoadHelper. Pages come from the shared view model under a tag taken from
 * the fragment. Each loaded page redraws logView from getPager().records instead of going through
 * an adapter. The toolbarInclude view is shown when there are no records and hidden otherwise.
 */
package com.soldalin.library.detail.view.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.vew.helper.BaseSmartRefreshLayoutLoadHelper
import com.soldalin.library.detail.model.data.LibraryDetailLogItemData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.binding10.RefreshPageBinding
import library.LibraryDetailViewModel
import paging.PageResult
import util.FloorCacheEntry

internal class LibraryDetailLogHelper(
    private val fragment: Fragment,
    private val binding: RefreshPageBinding,
    private val viewModel: LibraryDetailViewModel,
) : BaseSmartRefreshLayoutLoadHelper<LibraryDetailLogItemData>() {
    /**
     * Computed once at construction, so every page request from this helper uses the same tag.
     */
    private val tag: String = FloorCacheEntry.tagOf(fragment)

    override fun getContext(): Context = binding.root.context

    /**
     * Uses the view's lifecycle, not the fragment's, so loading is tied to the current view and
     * its binding.
     */
    override fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    override fun getSmartRefreshLayout(): SmartRefreshLayout = binding.refreshLayout

    // The log list is drawn by logView, so no RecyclerView or adapter is used here.
    override fun getRecyclerView(): RecyclerView = throw NotImplementedError("should not use this")

    /** The fragment starts the helper once its view exists. */
    public override fun init() = super.init()

    /**
     * Nothing to set up, and this does not call the two throwing overrides.
     */
    override fun setupRecyclerView() = Unit

    override fun createAdapter(): RecyclerView.Adapter<*> =
        throw NotImplementedError("should not use this")

    override suspend fun fetchPage(page: Int): Result<PageResult<LibraryDetailLogItemData>> {
        // The page number is passed through unchanged, and the Result goes back to the base helper
        // even on failure.
        return viewModel.getLogList(tag, page)
    }

    /**
     * pageData is not read here; both steps below use getPager().records instead.
     */
    override fun bindPageData(pageData: PageResult<LibraryDetailLogItemData>) {
        binding.toolbarInclude.root.visibility =
            if (getPager().records.isEmpty()) View.VISIBLE else View.GONE
        binding.logView.setItems(getPager().records)
    }

}
