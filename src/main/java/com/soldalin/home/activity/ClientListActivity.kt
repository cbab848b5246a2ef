/*
 * Shows a paged, searchable client list fed by the view model's clientListResult. Refresh,
 * load-more and search input all go through loadPage, which records the page it asked for.
 * onItemsLoaded drops any response for another page, replaces the items on a fresh load and
 * appends them on load-more. Tapping an item's content opens member detail for its mobile number,
 * and its action button dials that number.
 */
package com.soldalin.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ClientListAdapter
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.Resource
import app.databinding.ListSearchBinding
import app.dialog5.DialogUtils
import app.home.viewmodel.ClientListViewModel
import app.util4.AppUtils
import resources.LayoutIds
import resources.ViewIds
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.home.bean.ClientListBean
import router.Router

class ClientListActivity : BaseViewModelActivity<ClientListViewModel>() {

    private var _binding: ListSearchBinding? = null
    /**
     * Valid only after onCreate inflates the layout.
     */
    private val binding: ListSearchBinding
        get() = _binding!!

    private val items = arrayListOf<ClientListBean>()
    private val adapter by lazy { ClientListAdapter(LayoutIds.item_client_list, items) }
    private var currentPage = 1
    private var keyword = ""
    private var loadingMore = false
    private var requestedPage = 1

    // 1 到 3 位纯数字的输入不触发搜索
    private val searchHelper by lazy { Regex("\\d{1,3}") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ListSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecycler()
        bindListeners()
        observeData()
        loadPage(false, false)
    }

    override fun getViewModelClass(): Class<ClientListViewModel> {
        return ClientListViewModel::class.java
    }

    /**
     * 初始化列表控件
     */
    fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutIds.layout_empty)
    }

    /**
     * 绑定按钮与搜索事件
     */
    fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener { loadPage(false, false) }
        binding.refreshLayout.setOnLoadMoreListener { loadPage(true, false) }
        adapter.setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
        binding.searchView.inputChange = { value, _, matched ->
            if (matched) {
                keyword = value.trim()
                loadPage(false, true)
            } else if (!searchHelper.matches(value.trim())) {
                keyword = value.trim()
                loadPage(false, false)
            }
        }
    }

    fun observeData() {
        viewModel?.clientListResult?.observe(this) { result -> onItemsLoaded(result) }
    }

    /**
     * 拼装请求参数并刷新列表
     * @param append 是否为加载更多
     * @param showSpinner 是否显示加载动画
     */
    fun loadPage(append: Boolean, showSpinner: Boolean) {
        if (showSpinner) showLoading()
        loadingMore = append
        // Example: with currentPage 2, load-more asks for page 3, while a refresh or new search
        // asks for page 1.
        val page = if (append) currentPage + 1 else 1
        requestedPage = page
        viewModel?.loadClientList(this, page, keyword)
    }

    /**
     * 处理客户列表响应
     */
    private fun onItemsLoaded(response: Resource<PagingBean<ClientListBean>>) {
        // The spinner and both refresh indicators stop for every response, including failed and
        // stale ones.
        hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (response.isSuccess) {
            // A stale answer, such as page 3 arriving after a refresh asked for page 1, is
            // dropped; a success with no data still clears the list on a fresh load.
            if (response.data != null && response.data?.current != requestedPage) return
            response.data?.let { currentPage = it.current }
            if (!loadingMore) items.clear()
            response.data?.records?.let { items.addAll(it) }
            adapter.notifyDataSetChanged()
        } else {
            DialogUtils.showSimpleConfirmDialog(context, response.message, false)
        }
    }

    /**
     * 列表项内按钮点击
     */
    private fun onItemChildClick(view: View, position: Int) {
        val item = items[position]
        if (view.id == res.ViewIds.client_content) {
            val bundle = Bundle()
            bundle.putString("tel",item.mobile)
            bundle.putBoolean("isFromOrder",true)
            bundle.putInt("searchStatus",1)
            Router.RouteBuilder().path("app/memberDetail")
                .bundle(bundle)
                .context(context)
                .navigate()
        } else if (view.id == res.ViewIds.client_action) {
            AppUtils.dialPhone(this, item.mobile)
        }
    }
}
