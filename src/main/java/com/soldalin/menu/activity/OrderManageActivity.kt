/*
 * Shows order panels in a three-column grid, titled according to the businessType extra. onCreate
 * sets up the list, registers an observer on the view model's orderPanelsResult, shows a loading
 * dialog and asks the view model to load panels for businessType. The observer then either fills
 * the adapter or shows the error message.
 */
package com.soldalin.menu.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.menu.OrderPanelAdapter
import app.base.mvp.BaseViewModelActivity
import app.binding6.ToolbarRecyclerBinding2
import ui.dialog.dismissDialog
import ui.dialog.showDialog
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import app.ordersystem.OrderManagePresenter

class OrderManageActivity : BaseViewModelActivity<OrderManagePresenter>() {

    private val adapter: OrderPanelAdapter by lazy {
        OrderPanelAdapter()
    }
    private val loadingHelper: LoadingDialog by lazy { LoadingDialog(this) }

    private val binding: ToolbarRecyclerBinding2 by lazy {
        ToolbarRecyclerBinding2.inflate(layoutInflater)
    }

    private val businessType: Int by lazy {
        // Defaults to 0 when the extra is missing; only the value 1 selects the other title.
        intent.getIntExtra("businessType", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.centerTitle = if (businessType == 1) "待办事项" else "订单管理"
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)


        binding.recyclerView.adapter = adapter

        observeData()
        showDialog(loadingHelper)
        viewModel?.loadOrderPanels(businessType)
    }


    private fun observeData() {
        viewModel?.orderPanelsResult?.observe(this) { data ->
            dismissDialog(this.loadingHelper)
            if (data.isSuccess) {
                adapter.setList(data.data)
            } else {
                DialogUtils.showTipQuiet(this@OrderManageActivity, data.message)
            }
        }
    }

    override fun getViewModelClass(): Class<OrderManagePresenter> {
        return OrderManagePresenter::class.java
    }

    companion object
}
