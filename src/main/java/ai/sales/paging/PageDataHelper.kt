/*
 * Base class for a fragment screen that loads pages of items into a RecyclerView. Subclasses
 * supply the views, the adapter, the request parameter and the suspend fetch. init passes
 * loadingView to AiSalesAssistantManager.inflateInto, wraps the refresh layout in a
 * SmartRefreshPager whose page requests call loadPage, and then loads page 1. Each loadPage runs
 * in the fragment's lifecycleScope and passes its result, or null on failure, to onDataLoaded.
 * onDataLoaded stores the result, forwards it to pageLoader and rebuilds the adapter list from
 * pageLoader.records.
 */
package ai.sales.paging

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.DialogController
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.ColorRes
import app.util3.reportFailure
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import paging.PageResult
import paging.RecordPager
import paging.SmartRefreshPager

abstract class PageDataHelper<Param, Item>(
    val fragment: Fragment,
) : DialogController {

    abstract val loadingView: ViewGroup?
    abstract val recyclerView: RecyclerView?
    abstract val refreshLayout: SmartRefreshLayout?

    var pageLoader: RecordPager<Item>? = null
    val repository: AISalesAssistantRepository = AiSalesAssistantManager.repository
    var pageData: PageResult<Item>? = null

    val lifecycleOwner: LifecycleOwner
        get() = fragment


    open fun init() {
        AiSalesAssistantManager.inflateInto(loadingView)
        refreshLayout?.also { layout ->

            val pageLoader = SmartRefreshPager<Item>(layout) { page ->
                loadPage(page, false)
            }
            this.pageLoader = pageLoader
        }

        // Without a refreshLayout, pageLoader stays null. The first page is still fetched, but
        // updateAdapter finds no records and sets an empty list.
        loadFirstPage()
    }

    open fun createEmptyView(parent: RecyclerView): View {
        return JiujiEmptyView(parent.context).apply {
            setBackgroundResource(ColorRes.emptyViewBackground)
        }
    }

    protected open fun onDataLoaded(param: Param?, pageData: PageResult<Item>?) {
        this.pageData = pageData
        pageLoader?.onResult(pageData)
        updateAdapter(param)
    }

    open fun loadFirstPage() {
        pageLoader?.page = 1
        // init = true shows the loading view while the fetch runs. reloadFirstPage passes false
        // and skips it.
        loadPage(1, true)
    }

    fun reloadFirstPage() {
        pageLoader?.page = 1
        loadPage(1, false)
    }


    abstract fun createAdapter(): BaseQuickAdapter<Item, *>

    abstract fun createParam(page: Int): Param

    fun updateAdapter(param: Param?) {

        val recyclerView = this.recyclerView ?: return

        // The adapter is created and configured only once, on the first update. Later updates
        // reuse whatever adapter the RecyclerView already holds.
        var adapter = recyclerView.adapter as? BaseQuickAdapter<Item, *>

        if (adapter == null) {
            adapter = createAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.itemAnimator = null
            adapter.setEmptyView(createEmptyView(recyclerView))
        }

        // The list is rebuilt from pageLoader.records on every load rather than appended to, and
        // mergeItems decides what goes into it.
        val data = mutableListOf<Item>()
        this.pageLoader?.records?.also { mergeItems(data, it, param) }
        adapter.setList(data)
    }

    protected open fun mergeItems(dst: MutableList<Item>, src: List<Item>, param: Param?) {
        dst.addAll(src)
    }


    abstract suspend fun fetchPageData(page: Int, param: Param): Result<PageResult<Item>>


    override fun dismissLoading() {
        loadingView?.isVisible = false
    }

    override fun showLoading() {
        loadingView?.isVisible = true
    }

    open fun loadPage(page: Int, init: Boolean) {
        fragment.lifecycleScope.launch {
            if (init) {
                showLoading()
            }
            val param =  createParam(page)
            val ret = fetchPageData(page, param)
            // dismissLoading runs whether or not showLoading did. On failure, onDataLoaded still
            // runs with null, so pageLoader.onResult and updateAdapter still run.
            dismissLoading()
            ret.reportFailure().onFailure {
                onDataLoaded(param,  null)
            }.onSuccess {
                onDataLoaded(param,  it)
            }
        }
    }
}
