/*
 * Paged loader tied to a SmartRefreshLayout: loading the first page also turns load-more off, and
 * finishRefresh ends the layout's refresh.
 */
package app.contacts2

import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class RefreshablePagedLoader<T>(
    private val refreshLayout: SmartRefreshLayout,
) : GenericPagedList<T>() {
    override fun loadFirstPage() {
        super.loadFirstPage()
        setRefreshEnabled(false)
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    /**
     * Switches the layout's load-more, not pull-to-refresh.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.setEnableLoadMore(enabled)
    }
}
