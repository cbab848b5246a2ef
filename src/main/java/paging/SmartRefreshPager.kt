/*
 * Connects a SmartRefreshLayout to the pager. Pull-to-refresh calls refresh and pull-up calls
 * loadNextPage. The three PagingHandler calls act on the layout directly, because handler is never
 * passed and stays null.
 */
package paging

import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class SmartRefreshPager<T>(
    val refreshLayout: SmartRefreshLayout?,
    pageDataLoader: PageDataLoader?
) : HandlerPager<T>(pageDataLoader = pageDataLoader) {
    /**
     * Registered at construction, so the listeners work as soon as the pager exists.
     */
    init {
        refreshLayout?.setOnRefreshListener {
            refresh()
        }
        refreshLayout?.setOnLoadMoreListener {
            loadNextPage()
        }
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        refreshLayout?.finishLoadMore()
    }
}
