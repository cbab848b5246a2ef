package com.soldalin.menu.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.binding6.DrawerRefreshBinding
import app.common.mvvm.Resource
import app.menu.WorkOrderListAdapter
import app.ordersystem.OrderSystemPresenter
import app.resources.ids.Layouts
import com.ch999.soldalin.base.bean.JavaPagingData
import com.soldalin.menu.bean.WorkOrderListNewData
import router.Router

/**
 * The work-order list (route app/native/workOrderSystem/list): the tenant's work orders page by
 * page, searched by keyword; a tapped order opens its detail, and staff who may raise orders get
 * the add button, which opens the create screen.
 */
class OrderSystemActivity : BaseViewModelActivity<OrderSystemPresenter>(), View.OnClickListener {
    private lateinit var binding: DrawerRefreshBinding
    private val orders = mutableListOf<WorkOrderListNewData>()
    private val adapter = WorkOrderListAdapter(Layouts.item_order_system_new, orders)
    private var page = 1

    override fun getViewModelClass() = OrderSystemPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layouts.activity_order_system)
        binding.toolbar.setCenterTitle("工单系统")
        binding.clickListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            Router.openUrl(this, "app/native/workOrderSystem/detail?id=${orders[position].id}")
        }
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) load(1) }
        }
        viewModel?.apply {
            orderListLiveData.observe(this@OrderSystemActivity, ::showOrders)
            enabledLiveData.observe(this@OrderSystemActivity) {
                binding.imageRight.visibility = if (it.data == true) View.VISIBLE else View.GONE
            }
            checkEnabled()
        }
        load(1)
    }

    private fun load(page: Int) {
        this.page = page
        viewModel?.loadOrderList(mapOf("current" to page, "size" to PAGE_SIZE, "keyword" to binding.searchInput.text.toString().trim()))
    }

    private fun showOrders(result: Resource<JavaPagingData<WorkOrderListNewData>>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        val data = result.data
        if (!result.isSuccess || data == null) {
            if (page > 1) page--
            result.showMessage(this)
            return
        }
        if (page == 1) orders.clear()
        orders += data.records.orEmpty()
        adapter.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(!data.isLastPage)
        binding.emptyText.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        when (view) {
            binding.imageRight -> Router.openUrl(this, "app/native/workOrderSystem/create")
            binding.emptyText -> load(1)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
