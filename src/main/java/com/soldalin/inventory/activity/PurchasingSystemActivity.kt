/*
 * Shows a searchable, paged list of purchasing records and opens a record's detail screen after a
 * permission check. Refresh, load-more and search all go through loadData, which stores the
 * loadMore flag and asks the view model for a page. handleListResult then reads that flag to
 * decide whether to replace or extend the shared records list that backs the adapter. Each result
 * also updates page, which the next load-more request builds on.
 */
package com.soldalin.inventory.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.soldalin.inventory.R
import com.soldalin.inventory.bean.PurchasingListBean

import inventory.adapter.PurchasingListAdapter

import app.binding4.ToolbarSearchListBinding

import app.inventory.viewmodel.PurchasingListViewModel

import app.base.mvp.BaseViewModelActivity

import app.common.mvvm.Resource

import app.common.showErrorIfFailed

import app.dialog5.DialogUtils

import app.res3.ToastHelper

import router.Router

import kotlinx.coroutines.launch

class PurchasingSystemActivity : BaseViewModelActivity<PurchasingListViewModel>() {

    private var adapter: PurchasingListAdapter? = null
    private var loadMore = false
    private lateinit var binding: ToolbarSearchListBinding
    /**
     * This is the same list object handed to the adapter, so adding to it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private var records = ArrayList<PurchasingListBean>()
    /**
     * Holds the page number from the last successful result; a load-more request asks for page +
     * 1.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Read once when the activity is created; its code, or "" when it is null, goes with every
     * list request.
     */
    private var area: AreaBean.AreaData? = AreaBean.getArea()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarSearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page each time the screen returns to the foreground; the current
        // keyword is kept.
        loadData(false)
    }

    private fun initRecyclerView() {
        // 创建列表的空布局
        val emptyView = LayoutInflater.from(context).inflate(R.layout.inventory_empty_verify_history, null)
        // 创建RecyclerView的LayoutManager
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = PurchasingListAdapter(R.layout.inventory_purchasing_system_item, records)
        this.adapter = adapter
        adapter.setEmptyView(emptyView!!)
        binding.recyclerView.adapter = adapter
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            loadData(false)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadData(true)
        }

        // A click with blank input only shows a toast. Clearing the box resets the keyword and
        // reloads. Typing non-blank text without clicking loads nothing.
        binding.searchView.inputChange = { input: String, _: DropDownItemBean?, isClick: Boolean ->
            if (isClick) {
                // 点击搜索按钮
                if (input.trim().isEmpty()) {
                    ToastHelper.show("请输入查询关键字")
                } else {
                    KeyboardUtils.hideSoftInput(this)
                    keyword = input.trim()
                    loadData(false)
                }
            } else {
                // 文本框内容变化，为空时重新加载
                if (input.trim().isEmpty()) {
                    keyword = ""
                    loadData(false)
                }
            }
        }

        // 设置Item的点击事件
        adapter?.setOnItemClickListener { adapter, view, position ->
            records[position].orderId?.value?.let { id ->
                lifecycleScope.launch {
                    showLoading()
                    val res = viewModel?.checkPurchasingPermission(id) ?: return@launch
                    hideLoading()
                    if (res.isFailure) {
                        // 请求失败时提示错误
                        res.showErrorIfFailed()
                    } else {
                        // The detail route gets the order id under the key "id".
                        val args = Bundle().apply {
                            putString("id", id)
                        }
                        Router.RouteBuilder()
                            .build("app/purchasingSystemDetails")
                            .bundle(args)
                            .context(context)
                            .go()
                    }
                }
            }
        }
    }

    private fun loadData(loadMore: Boolean) {
        this.loadMore = loadMore
        // Example: with page 3, load-more requests page 4, while refresh or search requests page
        // 1.
        viewModel?.loadPurchasingList(context!!, area?.code ?: "", if (loadMore) page + 1 else 1, keyword)
    }

    override fun getViewModelClass(): Class<PurchasingListViewModel> {
        return PurchasingListViewModel::class.java
    }

    fun handleListResult(resource: Resource<PagingBean<PurchasingListBean>>) {
        // Both indicators are stopped on every result, success or failure, since either one may be
        // active.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (resource.isSuccess) {
            resource.data?.let {
                page = it.current
                val list = it.records
                // A refresh or search replaces the records; load-more appends to them.
                if (!loadMore) {
                    records.clear()
                }
                if (list != null) {
                    records.addAll(list)
                }
                adapter?.notifyDataSetChanged()

                // Example: load-more returns current 5 of pages 5, so load-more is turned off and
                // a warning appears. A later refresh turns it back on.
                if (loadMore && page >= it.pages) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    DialogUtils.showWarningMessage(context, "没有更多数据了")
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
        } else {
            // On failure the records already shown stay in place.
            DialogUtils.showWarningMessage(context, resource.message)
        }
    }
}
