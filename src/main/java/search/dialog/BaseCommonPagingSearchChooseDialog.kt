/*
 * Adds server-side paging to the search-choose dialog. SmartRefreshPager drives the page number,
 * loadList fetches through the subclass's fetchPage with params["current"] set, and onPageLoaded
 * re-marks selection before showing records. allItems gathers chosen items across pages and
 * searches through mergeSelection, and onConfirm hands them to onDataLoaded. Search results are
 * shown without overwriting items, and clearing the search restores items and the page count saved
 * when searching began.
 */
package search.dialog

import androidx.appcompat.app.AppCompatActivity
import app.common.showErrorIfFailed
import app.util5.DialogUtils
import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData
import paging.PageResult
import paging.SmartRefreshPager

abstract class BaseCommonPagingSearchChooseDialog<T : BaseCommonSearchChooseData>(
    activity: AppCompatActivity,
    title: CharSequence?,
    confirmText: CharSequence?,
    searchEnabled: Boolean,
    searchHint: String?,
) : BaseCommonSearchChooseDialog<T>(activity, title, null, confirmText, searchEnabled, searchHint) {

    private var loading = false
    private var searching = false
    var page = 1
    /**
     * Holds -1 when no page count is saved; otherwise it holds the loaded page from before the
     * current search.
     */
    private var savedPage = -1

    protected val params = mutableMapOf<String, Any>()
    private val allItems = mutableListOf<T>()

    protected val pagingHelper by lazy { SmartRefreshPager<T>(binding.refreshLayout) { page = it; loadList() } }

    init {
        setOnItemSelectedListener {
            mergeSelection(listOf(it))
        }
    }

    override fun show() {
        super.show()
        if (!loading){
            pagingHelper.refresh()
        }
    }

    override fun clearSelection() {
        super.clearSelection()
        allItems.clear()
    }

    /**
     * An entry with the same id takes the incoming selected flag, and a new one is appended; then
     * every unselected entry is dropped, so allItems holds only chosen items, and toggling a
     * chosen item off removes it.
     */
    protected fun mergeSelection(pageList: List<T>) {
        pageList.forEach { pageItem ->
            val existing = allItems.firstOrNull { it.id == pageItem.id }
            if (existing == null) {
                allItems.add(pageItem)
            } else {
                existing.selected = pageItem.selected
            }
        }
        allItems.removeAll { !it.selected }
    }


    override fun onSearchChanged(content: String, result: Boolean) {
        searching = content.isNotEmpty()
        applyKeyword(content)
        // Saves the unsearched page count only on the first non-empty keyword, so later keystrokes
        // don't overwrite it with search pages.
        if (savedPage == -1 && content.isNotEmpty()) {
            savedPage = pagingHelper.loadedPage
        }
        // Restores the unsearched list by feeding items to the pager as page 1, then sets
        // loadedPage back to the saved count so loading more continues after the pages already
        // held.
        if (content.isEmpty()) {
            page = if (savedPage != -1) savedPage else pagingHelper.loadedPage
            pagingHelper.page = 1
            pagingHelper.onResult(PageResult<T>().apply {
                current = 1
                records = items
            })
            pagingHelper.loadedPage = page
            pagingHelper.setLoadMoreEnabled(true)
            savedPage = -1
            setData(items)
        } else if (result) {
            pagingHelper.refresh()
        }
    }

    abstract fun applyKeyword(keyword: String)


    /**
     * Marks each record selected exactly when its id is in allItems, so choices survive reloads
     * and paging.
     */
    protected open fun onPageLoaded(result: PageResult<T>?) {
        val chosenIds = allItems.mapNotNull { it.id }.toSet()
        result?.records?.forEach { item ->
            item.selected = chosenIds.contains(item.id)
        }
        pagingHelper.onResult(result)
        if (searching) {
            setData(pagingHelper.records)
        } else {
            setItems(pagingHelper.records)
        }
    }

    private fun loadList() {
        loadDataWithLoading(page == 1) {
            params["current"] = page
            val result = fetchPage()
            if (result.isSuccess) {
                // loading turns true only after a successful fetch, which stops show() from
                // refreshing again when the dialog is opened later.
                loading = true
                onPageLoaded(result.getOrNull())
            } else {
                result.showErrorIfFailed()
            }
            ensureEmptyView()
        }
    }

    protected abstract suspend fun fetchPage(): Result<PageResult<T>>


    override fun onConfirm() {
        onDataLoaded?.invoke(allItems)
        DialogUtils.dismiss(dialog)
    }

}
