/*
 * Callbacks a pager uses to drive a list UI: turning load-more on or off and ending the refresh or
 * load-more indicator.
 */
package paging

/**
 * 列表加载更多辅助接口
 */
interface PagingHandler {

    fun setLoadMoreEnabled(enabled: Boolean)

    fun finishRefresh()

    fun finishLoadMore()
}
