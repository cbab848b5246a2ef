/*
 * Fragment-bound list loader that takes its RecyclerView and refresh layout from a
 * RefreshListBinding and uses the fragment's view lifecycle as its owner. After the base setup
 * creates the layout manager and adapter, applyListLayout adjusts padding, the empty view and item
 * spacing from overridable options. Loading calls go to the fragment's host refresh and close
 * triggers. Each bound page replaces the adapter's list with the pager's records.
 */
package com.ch999.soldalin.base.vew.helper

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding3.RefreshListBinding
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import paging.PageResult
import res.LayoutIds
import app.android.util.DensityUtils

abstract class SmartRefreshLayoutFragmentLoadHelper<T>(
    private val fragment: Fragment,
    private val binding: RefreshListBinding
) : BaseSmartRefreshLayoutLoadHelper<T>() {

    open fun getSkipPadding(): Boolean = false

    open fun getSkipDecoration(): Boolean = false

    open fun getEmptyViewId(): Int? = LayoutIds.emptyLayout

    open fun getBottomPaddingPx(): Int = DensityUtils.dpToPx(10)

    open fun applyListLayout(
        applyTopPadding: Boolean,
        addDecoration: Boolean,
        bottomPaddingPx: Int,
        emptyViewResId: Int?
    ) {
        val oneDp = DensityUtils.dpToPx(1)
        // With the defaults of 10dp and 1dp, the list gets a 9dp top padding and its parent a 1dp
        // top padding, 10dp in total. clipToPadding false lets items scroll under that padding.
        // Nothing changes unless the padding exceeds one dp.
        if (applyTopPadding && bottomPaddingPx > oneDp) {
            getRecyclerView().setPaddingRelative(
                getRecyclerView().getPaddingStart(),
                bottomPaddingPx - oneDp,
                getRecyclerView().getPaddingEnd(),
                getRecyclerView().paddingBottom
            )
            getRecyclerView().setClipToPadding(false)
            (getRecyclerView().parent as? ViewGroup)?.apply {
                setPaddingRelative(0, oneDp, 0, 0)
                setClipToPadding(true)
            }
        }
        // A null from getEmptyViewId skips the empty view.
        if (emptyViewResId != null) getListAdapter().setEmptyView(emptyViewResId)
        if (addDecoration) getRecyclerView().addItemDecoration(
            BottomSpacingDecoration(bottomPaddingPx)
        )
    }

    protected abstract fun getListAdapter(): BaseQuickAdapter<T, *>

    override fun getLifecycleOwner(): LifecycleOwner {
        // viewLifecycleOwner throws while the fragment has no view, so init must run between view
        // creation and view destruction.
        return fragment.viewLifecycleOwner
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun getHostActivity(): Activity? {
        return fragment.activity
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        applyListLayout(
            !getSkipPadding(),
            !getSkipDecoration(),
            getBottomPaddingPx(),
            getEmptyViewId()
        )
    }

    override fun showLoading() {
        fragment.triggerHostRefresh()
    }

    override fun hideLoading() {
        fragment.triggerHostClose()
    }

    override fun bindPageData(pageData: PageResult<T>)  {
        // The list is set from the pager's records, not from the single page passed in.
        getListAdapter().setList(getPager().records)
    }
}
