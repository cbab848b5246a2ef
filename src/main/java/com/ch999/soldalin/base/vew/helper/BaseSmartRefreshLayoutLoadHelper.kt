/*
 * Provides the pager as a SmartRefreshPager bound to the subclass's refresh layout, and that pager
 * routes each page request to loadPage. Because the pager is created lazily, getSmartRefreshLayout
 * is not called until the pager is first used.
 */
package com.ch999.soldalin.base.vew.helper

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import paging.RecordPager
import paging.SmartRefreshPager

abstract class BaseSmartRefreshLayoutLoadHelper<T>: BaseRecyclerViewLoadHelper<T>() {

    private val pageLoader by lazy {
        SmartRefreshPager<T>(getSmartRefreshLayout()) { page ->
            loadPage(page)
        }
    }

    protected abstract fun getSmartRefreshLayout(): SmartRefreshLayout

    override fun getPager(): RecordPager<T> {
        return pageLoader
    }
}
