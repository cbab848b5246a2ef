/*
 * Shows a list of recent searches with spacing between items. onCreate inflates the layout,
 * creates the adapter and then starts observing, so results always have an adapter to land in.
 * observeOrders subscribes to the view model's LiveData before triggering the load, and on success
 * it passes the result's list to the adapter.
 */
package com.soldalin.home.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.databinding.ToolbarListBinding4
import app.home.viewmodel.OrderOfMineViewModel
import app.adapter3.RecentSearchAdapter
import res.LayoutIds

class OrderOfMineActivity : BaseViewModelActivity<OrderOfMineViewModel>() {
    private var binding: ToolbarListBinding4? = null

    override fun getViewModelClass(): Class<OrderOfMineViewModel>
        = OrderOfMineViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutIds.activity_order_of_mine
        )
        // This must come before observeOrders, because the observer calls orderMineAdapter, which
        // is lateinit and would throw if still unset.
        initAdapter()
        observeOrders()
    }


    fun observeOrders() {
        viewModel?.recentSearchLiveData?.observe(
            this
        ) { resource ->
            if (resource.isSuccess) {
                val listBean = resource.data
                // Failed results are ignored, and a null list is passed on to setList as is.
                orderMineAdapter.setList(listBean?.list)
            }
        }
        viewModel?.loadRecentSearches(this)
    }

    lateinit var orderMineAdapter: RecentSearchAdapter;

    fun initAdapter() {
        orderMineAdapter = RecentSearchAdapter(LayoutIds.item_order_of_mine,ArrayList());
        getBinding().listView.adapter = orderMineAdapter;
        getBinding().listView.addItemDecoration(SpacingItemDecoration())
    }

    fun getBinding(): ToolbarListBinding4 {
        // This throws if it is called before onCreate assigns binding.
        return binding!!;
    }
}
