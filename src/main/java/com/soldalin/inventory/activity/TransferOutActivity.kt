/*
 * Shows a paged list of transfer orders for the current area. The transfer type from the intent
 * picks the outbound or receiving title, custom path and filter set. Keyword search,
 * pull-to-refresh, load-more and a right-hand filter drawer all feed loadOrders. loadOrders sends
 * the area code, type, keyword, page and selected filters to the view model. onFilterLoaded and
 * onOrdersLoaded take the results and update the drawer options, paging state and list.
 */
package com.soldalin.inventory.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean
import app.common.mvvm.Resource
import resources.R
import inventory.adapter.TransferFilterAdapter
import inventory.adapter.TransferOrderAdapter
import app.binding4.TransferOutBinding
import app.inventory.viewmodel.TransferOutViewModel
import app.res3.ToastHelper

class TransferOutActivity : BaseScanGunActivity<TransferOutViewModel>() {
    private lateinit var binding: TransferOutBinding
    private var orderAdapter: TransferOrderAdapter? = null
    private var filterAdapter: TransferFilterAdapter? = null
    private var keyword = "" //关键字
    private var transferType = 1 //1-发货 2-入库
    /**
     * The area is read once, when the activity is constructed, and its code is used for every
     * order request.
     */
    private var area = AreaBean.getArea()
    private var currentPage = 1
    /**
     * This records whether the pending request is a load-more, so onOrdersLoaded knows whether to
     * append or replace.
     */
    private var isLoadMore = false

    private var filterParameters: List<TransferFilterBean.Parameter>? = null
    private var selectedFilters: MutableMap<String, String>? = null
    private val orders: MutableList<TransferOrderListBean> = mutableListOf()

    override fun getViewModelClass() = TransferOutViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews reads transferType from the intent before initData requests the filters for
        // that type.
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads page 1, so the list is refreshed whenever the screen comes back into
        // view.
        loadOrders(false)
    }

    private fun initData() {
        viewModel?.attachContext(context!!)
        viewModel?.loadTransferFilter(transferType)
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.jx_inventory_activity_transfer_out)
        binding.setPresenter(FilterClickHandler(this))

        transferType = intent?.extras?.getInt("type", 1) ?: 1
        binding.toolbar.setCenterTitle(if (transferType == 1) "调拨发货" else "调拨收货")
        setSupportActionBar(binding.toolbar)

        //渲染订单列表
        orderAdapter = TransferOrderAdapter(context!!,transferType)
        binding.listView.adapter = orderAdapter

        //右上角筛选按钮
        binding.toolbar.rightImageButton.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT)
            } else {
                binding.drawerLayout.openDrawer(Gravity.RIGHT)
            }
        }

        binding.albeDorView.setCustomPath(if (transferType == 1) "app/native/transferOut/1" else "app/native/transferOut/2")

        //筛选选项
        filterAdapter = TransferFilterAdapter(context!!)
        binding.filterListView.adapter = filterAdapter

        binding.refreshLayout.setOnRefreshListener {
            loadOrders(false)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadOrders(true)
        }

        // With the flag set, a non-empty query hides the keyboard and searches. Clearing the text
        // without the flag resets the keyword and reloads.
        binding.searchView.inputChange = { content, _, isComputing ->
            val query = content.trim()
            if (isComputing) {
                if (query.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(this)
                    keyword = query
                    loadOrders(false)
                }
            } else if (query.isEmpty()) {
                keyword = ""
                loadOrders(false)
            }
        }
    }

    /**
     * Bound as the layout's presenter. It reads and changes the activity's filter state directly.
     */
    class FilterClickHandler constructor(
        private val activity: TransferOutActivity
    ) {
        fun onConfirmFilter(view: View) {
            activity.filterParameters?.let { parameters ->
                val selectedFilters = mutableMapOf<String, String>()
                parameters.forEach { group ->
                    group.items.forEach { option ->
                        if (option.selected) {
                            // The map is keyed by group value, so if several options in one group
                            // are selected, the last one wins.
                            selectedFilters[group.value] = option.value
                        }
                    }
                }
                activity.selectedFilters = selectedFilters
                activity.loadOrders(false)
            }
            // The drawer closes even when no filter options have loaded.
            activity.binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        }

        /**
         * Only the selection flags and the drawer display are cleared here. selectedFilters and
         * the list stay unchanged until the filters are confirmed.
         */
        fun onResetFilter(view: View) {
            activity.filterParameters?.let { parameters ->
                parameters.forEach { group ->
                    group.items.forEach { it.selected = false }
                }
                activity.filterAdapter?.replaceParameters(parameters)
            }
        }
    }

    private fun loadOrders(loadMore: Boolean) {
        isLoadMore = loadMore
        viewModel?.loadTransferOrders(
            area!!.code!!,
            transferType,
            keyword,
            if (isLoadMore) currentPage+1 else 1,
            selectedFilters
        )
    }

    fun onFilterLoaded(data: Resource<TransferFilterBean>) {
        if (data.isSuccess) {
            val parameters = data.data?.parameter
            parameters?.let { filterAdapter?.replaceParameters(it) }
            // The list is kept so that confirm and reset act on the same parameter objects the
            // adapter shows.
            filterParameters = parameters
        } else {
            ToastHelper.show(data.message)
        }
    }

    fun onOrdersLoaded(data: Resource<PagingBean<TransferOrderListBean>>) {
        // Both indicators are stopped first, so neither keeps spinning after a failure.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (data.isSuccess) {
            data.data?.let {
                currentPage = it.current
                // If a load-more comes back with current 3 and pages 3, further loading is turned
                // off. Any refresh that does not meet this check turns it back on.
                if (isLoadMore && it.current >= it.pages) {
                    binding.refreshLayout.setEnableLoadMore(false)
                    ToastHelper.show("没有更多数据了")
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }
                it.records?.let {
                    if (!isLoadMore) {
                        orders.clear()
                    }
                    orders.addAll(it)
                    orderAdapter?.replaceOrders(orders)
                    // The empty-state view is shown only when no orders are held. If records is
                    // null, it keeps its previous state.
                    binding.includedState.root.visibility = if (orders.isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
        } else {
            ToastHelper.show(data.message)
        }
    }
}
