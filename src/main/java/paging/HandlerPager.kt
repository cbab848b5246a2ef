/*
 * Links the record pager to an optional PagingHandler and PageDataLoader. It does this by
 * forwarding each UI call to handler and each page request to pageDataLoader; with either null,
 * those calls do nothing. Each outcome hook lets the parent class act first, then ends the
 * matching indicator and sets load-more.
 */
package paging

/**
 * 结合[PagingHandler]接口的辅助分页逻辑
 */
abstract class HandlerPager<T>(
    val handler: PagingHandler? = null,
    val pageDataLoader: PageDataLoader? = null
) : RecordPager<T>(), PagingHandler {

    override fun setLoadMoreEnabled(enabled: Boolean) {
        handler?.setLoadMoreEnabled(enabled)
    }

    override fun finishRefresh() {
        handler?.finishRefresh()
    }

    override fun finishLoadMore() {
        handler?.finishLoadMore()
    }

    override fun loadPage(page: Int) {
        pageDataLoader?.loadPage(page)
    }

    override fun onLoadError() {
        super.onLoadError()
        // Runs after super has reset the records; page 1 ends the refresh, later pages end the load-more.
        if (page == 1) {
            finishRefresh()
            setLoadMoreEnabled(false)
        } else {
            finishLoadMore()
        }
    }

    override fun onLoadMoreSuccess(result: PageResult<T>) {
        super.onLoadMoreSuccess(result)
        finishLoadMore()
    }

    override fun onRefreshSuccess(result: PageResult<T>) {
        super.onRefreshSuccess(result)
        finishRefresh()
    }

    override fun processResult(result: PageResult<T>) {
        super.processResult(result)
        // Runs after every processed result, including a mismatched page that super ignored, and
        // is based only on isLastPage.
        if (result.isLastPage) {
            setLoadMoreEnabled(false)
        } else {
            setLoadMoreEnabled(true)
        }
    }

    override fun refresh() {
        super.refresh()
        // Load-more stays off until a result arrives and processResult turns it back on.
        setLoadMoreEnabled(false)
    }

}
