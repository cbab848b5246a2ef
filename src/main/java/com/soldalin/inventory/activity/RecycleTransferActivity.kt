/*
 * Shows a paged, searchable and filterable list of recycle transfer orders for the current store.
 * The "type" extra selects dispatch mode (1) or receiving mode (any other value). onCreate builds
 * the views and requests the filter options, and every onResume reloads page 1. Refresh,
 * load-more, search and the filter drawer all end in loadOrders, with results arriving in
 * onOrdersResult. Filter options arrive in onFilterResult. FilterHandler turns the drawer's
 * selections into filterMap, which is sent with each later order request.
 */
package com.soldalin.inventory.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding4.RecycleTransferBinding
import app.common.mvvm.Resource
import app.dialog5.DialogUtils
import app.inventory.viewmodel.RecycleTransferPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderListBean
import res.LayoutIds
import inventory.adapter.TransferFilterAdapter
import inventory.adapter.TransferOrderAdapter

class RecycleTransferActivity : BaseScanGunActivity<RecycleTransferPresenter>() {

  private var _binding: RecycleTransferBinding? = null
  private val binding: RecycleTransferBinding
    get() = _binding!!
  private var currentPage = 1
  private var keyword: String = ""
  /**
   * True while loading the next page and false for a reload of page 1. onOrdersResult uses it to
   * decide whether to append or replace.
   */
  private var isRefreshing = false
  private var transferType = 1
  private var area = AreaBean.getArea()
  private var orderAdapter: TransferOrderAdapter? = null
  private var filterAdapter: TransferFilterAdapter? = null
  private var orders = mutableListOf<TransferOrderListBean>()
  private var filterParameters: List<TransferFilterBean.Parameter>? = null
  private var filterMap: MutableMap<String, String>? = null

  override fun getViewModelClass(): Class<RecycleTransferPresenter>
    = RecycleTransferPresenter::class.java


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initView()
    loadFilters()
  }

  override fun onResume() {
    super.onResume()
    loadOrders(false)
  }

  private fun initView(){
    _binding = DataBindingUtil.setContentView(this, LayoutIds.activity_recycle_transfer)
    binding.setHandler(FilterHandler(this))
    // Falls back to 1 when the extra is missing. The same value picks the title, the adapter mode
    // and the tracking path.
    transferType = intent?.extras?.getInt("type", 1)?:1
    binding.toolBar.setCenterTitle(if (transferType == 1) "回收调拨发货" else "回收调拨收货")
    setSupportActionBar(binding.toolBar)
    orderAdapter = TransferOrderAdapter(context!!, transferType)
    orderAdapter?.setRecycleMode(true)
    binding.recyclerView.adapter = orderAdapter
    binding.toolBar.rightImageButton.setOnClickListener{
      if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)){
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
      }else{
        binding.drawerLayout.openDrawer(Gravity.RIGHT)
      }
    }
    binding.albeDorView.setCustomPath(if (transferType == 1) "app/native/recoverTransfer/1" else "app/native/recoverTransfer/2")
    filterAdapter = TransferFilterAdapter(context!!)
    binding.secondRecyclerView.adapter = filterAdapter

    binding.refreshLayout.setOnRefreshListener {
      loadOrders(false)
    }
    binding.refreshLayout.setOnLoadMoreListener {
      loadOrders(true)
    }
    // Confirming a non-blank search sets the trimmed keyword and reloads page 1. Clearing the text
    // resets the keyword and reloads as well. Blank confirms and partial edits trigger nothing.
    binding.searchView.inputChange = { content: String, item: DropDownItemBean?, isConfirm: Boolean ->
      if (isConfirm){
        if (content.trim().isNotEmpty()){
          KeyboardUtils.hideSoftInput(this@RecycleTransferActivity)
          keyword = content.trim()
          loadOrders(false)
        }
      }else{
        if (content.trim().isEmpty()){
          keyword = ""
          loadOrders(false)
        }
      }
    }
  }

  private fun loadFilters() {
    // The context is set on the view model before the filter request. The current store must have
    // a code, or the non-null assertion throws.
    viewModel?.context = context!!
    viewModel?.loadFilter(area!!.code!!, transferType)
  }

  private fun loadOrders(isMore: Boolean) {
    isRefreshing = isMore
    viewModel?.loadOrders(
      area!!.code!!,
      transferType,
      keyword,
      if (isRefreshing) currentPage + 1 else 1,
      filterMap
    )
  }

  fun onFilterResult(data: Resource<TransferFilterBean>) {
    if (data.isSuccess) {
      filterParameters = data.data?.parameter?.also { parameters ->
        filterAdapter?.replaceParameters(parameters)
      }
    } else{
      DialogUtils.showWarningMessage(context, data.message)
    }
  }

  fun onOrdersResult(data: Resource<PagingBean<TransferOrderListBean>>) {
    binding.refreshLayout.finishRefresh()
    binding.refreshLayout.finishLoadMore()
    if (data.isSuccess) {
      data.data?.let {
        currentPage = it.current
        // Load-more is turned off only when a next-page load reaches the last page, for example
        // current 3 of pages 3. Any other successful result turns it back on.
        if (isRefreshing && currentPage >= it.pages) {
          binding.refreshLayout.setEnableLoadMore(false)
          DialogUtils.showWarningMessage(context, "没有更多数据了")
        } else {
          binding.refreshLayout.setEnableLoadMore(true)
        }
        it.records?.let { newData ->
          orders.apply {
            // A page-1 result replaces the list, and a next page is appended. The empty view
            // follows the combined list.
            if (!isRefreshing) clear()
            addAll(newData)
            orderAdapter?.replaceOrders(this)
            binding.emptyBinding.root.visibility = if (isEmpty()) View.VISIBLE else View.GONE
          }
        }
      }
    } else{
      DialogUtils.showWarningMessage(context, data.message)
    }
  }


  /**
   * A nested class holding the activity, so it can read and write the activity's private filter
   * state directly.
   */
  class FilterHandler(var activity: RecycleTransferActivity ) {

    fun onFilterConfirm(view: View) {
      activity.filterParameters?.let {
        val map = mutableMapOf<String, String>()
        it.forEach { parameter ->
          parameter.items.forEach { item ->
            if (item.selected) {
              // The map is keyed by the parameter's value. If several items of one parameter are
              // selected, the last one wins.
              map[parameter.value] = item.value
            }
          }
        }
        activity.filterMap = map
        activity.loadOrders(false)
      }
      // The drawer closes even when no filter options have loaded. In that case filterMap is left
      // unchanged and nothing reloads.
      activity.binding.drawerLayout.closeDrawer(Gravity.RIGHT)
    }

    fun onFilterReset(view: View) {
      activity.filterParameters?.let {
        it.forEach { parameter ->
          parameter.items.forEach { item ->
            item.selected = false
          }
        }
        activity.filterAdapter?.replaceParameters(it)
      }
      // After deselecting every item, confirming builds an empty filterMap and reloads page 1
      // without filters.
      onFilterConfirm(view)
    }
  }
}
