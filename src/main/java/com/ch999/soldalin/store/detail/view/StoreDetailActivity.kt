/*
 * Shows a department's details as a list under a toolbar. onCreate sets up the list, subscribes to
 * the view model, then starts the load with the "departId" intent extra. Loading flags switch the
 * base activity's progress indicator on and off. Each result is handed to StoreDetailPresenter,
 * whose item list backs the displayed adapter.
 */
package com.ch999.soldalin.store.detail.view

import adapter.StoreDetailListAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.ui.binding.ToolbarRecyclerBinding
import store.detail.StoreDetailPresenter
import app.util5.ActivityLauncher
import store.detail.viewmodel.StoreDetailViewModel

class StoreDetailActivity : SoldalinBaseActivity() {

    private lateinit var binding: ToolbarRecyclerBinding
    private val viewModel by viewModels<StoreDetailViewModel>()
    private val dataAdapter = StoreDetailPresenter(this)

    /**
     * Lazy, so one adapter instance is built from the presenter's items and shared by
     * initRecyclerView and loadStoreDetail.
     */
    private val listAdapter by lazy {
        StoreDetailListAdapter(dataAdapter.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecyclerView()
        observeViewModel()
        loadStoreDetail()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        viewModel.departments.observe(this) { result ->
            dataAdapter.onResult(result)
        }
    }

    private fun loadStoreDetail() {
        // The presenter gets the same adapter the RecyclerView shows before the request starts, so
        // onResult updates the visible list.
        dataAdapter.adapter = listAdapter
        val departId = ActivityLauncher.getStringExtra(intent, "departId")
        viewModel.loadStoreDetail(departId)
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
    }
}
