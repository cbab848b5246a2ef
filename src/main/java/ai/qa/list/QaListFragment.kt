/*
 * Drives a paged Q&A list inside a fragment. It takes the adapter, list, refresh and empty views
 * from a binding that is looked up again on every access, so view work is skipped while the
 * provider returns null. Before the first page can load, the filter options are requested once.
 * setupFilters stores them and shows them in a grid, and any filter change restarts loading from
 * the first page. createParam turns the search text and the selected filter options into the
 * request that fetchPageData sends to the repository.
 */
package ai.qa.list

import ai.sales.paging.PageDataHelper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding9.SearchListBinding
import app.util3.loadWithLoadingState
import app.util5.dp
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaFilterOptionListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaListParam
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import paging.PageResult
import com.chad.library.adapter.base.BaseQuickAdapter

class QaListFragment(
    fragment: Fragment,
    private val bindingProvider: () -> SearchListBinding?
) :
    PageDataHelper<AISalesAssistantQaListParam, AISalesAssistantQaData>(fragment) {
    /**
     * Its options are filled in by setupFilters. While it is enabled, createParam sends all of its
     * labels instead of a single selected category.
     */
    private val categoryFilter = AISalesAssistantQaFilerItemData("分类", null, -2).apply { isExpanded = true }

    override fun createAdapter(): BaseQuickAdapter<AISalesAssistantQaData, *> {
        return QaAdapter()
    }

    override val recyclerView: RecyclerView?
        get() = binding()?.listView

    override val refreshLayout: SmartRefreshLayout?
        get() = binding()?.refreshLayout
    /**
     * Stays null until the options request succeeds. Once it is set, later calls to loadFirstPage
     * skip the options request and load the page directly.
     */
    private var filterOptionList: AISalesAssistantQaFilterOptionListData? = null
    override fun loadFirstPage() {
        // the filter options are loaded once before the first page
        if (filterOptionList == null) {
            // The first page is requested only from onSuccess, so the list stays empty until the
            // filter options arrive. setupFilters must run first because createParam reads
            // filterOptionList.
            lifecycleOwner.lifecycleScope.loadWithLoadingState(
                {
                    repository.getQuestionFilterOptions()
                },
                dialog = this,
                onSuccess = {
                    setupFilters(it)
                    super.loadFirstPage()
                }
            )
        } else {
            super.loadFirstPage()
        }
    }

    override val loadingView: ViewGroup?
        get() = binding()?.emptyContainer

    fun binding() = bindingProvider()
    /**
     * The page number reaches the repository only through param, which createParam already built
     * with it.
     */
    override suspend fun fetchPageData(
        page: Int,
        param: AISalesAssistantQaListParam
    ): Result<PageResult<AISalesAssistantQaData>> {
        return repository.getQuestionList(
            param
        )
    }

    override fun createParam(page: Int): AISalesAssistantQaListParam {
        val binding = binding()
        val searchInput = binding?.searchView?.inputTxt
        // If the category filter is disabled, only the first selected category is used, wrapped in
        // a one-element list. For example, options A and B with B selected give listOf(B.value).
        // With nothing selected, or no options loaded yet, the value is null.
        val categories = if (categoryFilter.isEnabled) {
            categoryFilter.labels
        } else {
            filterOptionList?.categoryList?.firstOrNull { it.isSelected }?.value?.let {
                listOf(it)
            }
        }
        // Each of these takes only the first selected entry and is null when nothing is selected.
        val answerResult = filterOptionList?.answerResultList?.firstOrNull { it.isSelected }?.value
        val answerStatus = filterOptionList?.answerStatusList?.firstOrNull { it.isSelected }?.value
        // The arguments are positional, so their order must match the constructor: page, search
        // text, categories, answer status, answer result.
        return AISalesAssistantQaListParam(
            page,
            searchInput,
            categories,
            answerStatus,
            answerResult
        )
    }

    fun setupFilters(optionList: AISalesAssistantQaFilterOptionListData) {
        filterOptionList = optionList
        categoryFilter.options = optionList.categoryList
        // The grid's span count is set to this list's size, so each of the three filters gets one
        // column.
        val filterList = listOf(
            categoryFilter,
            AISalesAssistantQaFilerItemData("答题状态", optionList.answerStatusList, 100.dp),
            AISalesAssistantQaFilerItemData("答题结果", optionList.answerResultList, 100.dp),
        )
        // When the binding is null, the options are still stored for createParam, but no filter
        // grid is built.
        binding()?.run {
            //setup filters
            gridView.run {
                // The adapter is created only on the first call. Later calls reuse it and only
                // swap its list, so the click callback and layout manager are not set up twice.
                var filterAdapter = adapter as? FilterAdapter
                if (filterAdapter == null) {
                    filterAdapter =
                        FilterAdapter {
                            // A filter change reloads from the first page. Because
                            // filterOptionList is already set, this does not request the options
                            // again.
                            loadFirstPage()
                        }
                    adapter = filterAdapter
                    layoutManager = GridLayoutManager(context, filterList.size)
                }
                filterAdapter.setList(filterList)
            }
        }
    }
}
