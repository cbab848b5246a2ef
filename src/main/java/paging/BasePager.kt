/*
 * Tracks the page just requested (page) and the last page accepted (loadedPage). refresh and
 * loadNextPage set page, then hand it to loadPage. Responses come back through onResult, which
 * sends failures to onLoadError and accepted pages to the refresh or load-more hooks. The hooks
 * are empty here for subclasses to fill.
 */
package paging

abstract class BasePager<D : PageResult2> : PageDataLoader {
    open var page: Int = 0 // 请求的页码
    open var loadedPage = 0  // 已加载的页码

    open fun loadNextPage() {
        // Counts from loadedPage rather than page, so a failed load-more is retried with the same
        // number; e.g. loadedPage 2 requests 3 again.
        page = loadedPage + 1
        loadPage(page)
    }

    open fun onLoadError() {
        if (page == 1) {
            reset()
        } else {
            onLoadMoreError()
        }
    }

    open fun onLoadMoreError() {}

    open fun onLoadMoreSuccess(result: D) {}

    open fun onResult(result: D?) {
        if (result == null) {
            onLoadError()
        } else {
            // A first page reporting currentPage 0 counts as a failure and resets.
            if (result.currentPage == 0 && page == 1) {
                onLoadError()
            } else {
                processResult(result)
            }
        }
    }

    open fun onPageMismatch(resultPage: Int, currentPage: Int) {}

    open fun processResult(result: D) {
        // A response for a page other than the one last requested is ignored and leaves loadedPage
        // unchanged.
        if (result.currentPage != page) {
            onPageMismatch(result.currentPage, page)
        } else {
            loadedPage = result.currentPage
            if (result.currentPage == 1) {
                onRefreshSuccess(result)
            } else {
                onLoadMoreSuccess(result)
            }
        }
    }

    open fun reset() {}

    open fun onRefreshSuccess(result: D) {}

    open fun refresh() {
        page = 1
        loadPage(page)
    }

}
