/*
 * Reloads all contacts into the offline cache when the cache policy reports it stale. Each
 * observed page result feeds the pager, rewrites the cache with every record gathered so far, and
 * requests the next page; the last page stamps the load time. observePage must be registered, or
 * pages never advance.
 */
package app.contacts3

import androidx.activity.ComponentActivity
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsPageData
import status.StatusViewModel

class OfflineContactsPresenter(
    private val activity: ComponentActivity,
    internal val viewModel: StatusViewModel
) {
    private val helperLazy = lazy { OfflineContactsHelper(activity) }
    private val pagingAdapterLazy = lazy { ContactsPageAdapter(this) }
    private val cachePolicyLazy = lazy { CacheTimestampPolicy() }

    private val dbHelper get() = helperLazy.value
    private val pagingAdapter: ContactsPageAdapter get() = pagingAdapterLazy.value
    private val cachePolicy get() = cachePolicyLazy.value

    private var loading = false

    fun loadIfStale() {
        if (!cachePolicy.isStale()) return
        // The flag blocks a second reload while one is paging; an error clears it without stamping
        // the time, so the next call retries.
        if (loading) return
        startLoading()
    }

    fun observePage() {
        val data = viewModel.getPageData()
        data.observe(activity) { result ->
            pagingAdapter.onResult(result.getOrNull())
            result.onSuccess { handlePage(it) }
            if (result.exceptionOrNull() != null) {
                clearLoading()
            }
        }
    }

    private fun finishLoad() {
        loading = false
        cachePolicy.markLoaded()
    }

    private fun clearLoading() {
        loading = false
    }

    // Stores every record loaded so far and keeps paging until the last page
    private fun handlePage(data: OfflineContactsPageData) {
        // A failed later page leaves the cache holding every page fetched before it.
        dbHelper.deleteAndSaveAll(pagingAdapter.records)
        if (data.isLastPage) {
            finishLoad()
        } else {
            pagingAdapter.loadNextPage()
        }
    }

    fun refresh() = loadIfStale()

    private fun startLoading() {
        loading = true
        pagingAdapter.refresh()
    }
}
