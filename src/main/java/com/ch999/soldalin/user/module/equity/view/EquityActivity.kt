/*
 * Shows a refreshable, pageable list of equity records beneath a header of equity figures.
 * onCreate binds the layout, wires the refresh and load-more gestures, then calls loadData, the
 * entry point for every load; it fetches the header only on refresh and one list page in a
 * coroutine. Results flow into appendRecords or bindEquityTitle, and the shared loadingMore flag
 * chooses between replacing and appending rows.
 */
package com.ch999.soldalin.user.module.equity.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RefreshToolbarBinding
import app.equity.viewmodel.EquityViewModel
import app.main.AppRegistry
import app.res2.LayoutRes
import app.ui4.DialogUtils
import app.util4.PageRouter
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.user.module.equity.model.EquityData
import com.ch999.soldalin.user.module.equity.model.EquityTitleData
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.launch

class EquityActivity : SoldalinBaseActivity() {

    private lateinit var binding: RefreshToolbarBinding
    private val viewModel: EquityViewModel by viewModels()

    private val adapter: AppRegistry = AppRegistry()

    /**
     * Set by the gesture that started the load; decides whether results replace or extend items
     * and which finish call stops the indicator.
     */
    private var loadingMore = false
    private var equityDesc: String? = null
    private var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RefreshToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        bindListeners()
        loadData()
    }

    /**
     * Last page that returned records; load-more requests page + 1, so if page is 3 and page 4
     * comes back empty, page stays 3 and the next load-more asks for 4 again.
     */
    private var page = 1
    private val items = mutableListOf<MultiItemEntity>()
    /**
     * Stops the indicator first, then on refresh clears items before adding, so the adapter always
     * receives the whole accumulated list; null records add nothing.
     */
    private fun appendRecords(paging: PagingBean<EquityData>) {
        finishRefresh()
        if (!paging.records.isNullOrEmpty()) page = paging.current
        if (!loadingMore) {
            items.clear()
        }
        items.addAll(paging.records ?: ArrayList())
        adapter.setList(items)
    }

    private fun finishRefresh() {
        if (loadingMore) binding.refreshLayout.finishLoadMore() else binding.refreshLayout.finishRefresh()
    }

    private fun bindEquityTitle(entity: EquityTitleData ) {
        equityDesc = entity.equityDesc
        binding.itemBinding.firstText.setText(entity.equityValue)
        binding.itemBinding.secondText.setText(entity.equityValue)
        binding.itemBinding.thirdText.setText(entity.equityGained)
        binding.itemBinding.fourthText.setText(entity.equityConsumed)
    }

    private fun bindListeners() {
        binding.refreshLayout.apply {
            setOnRefreshListener { _ ->
                loadingMore = false
                page = 1
                loadData()
            }
            setOnLoadMoreListener { _ ->
                loadingMore = true
                loadData()
            }
        }

        binding.itemBinding.roundButton.setOnClickListener {
            PageRouter.openUrl(this, equityDesc)
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutRes.emptyLayout)
    }

    private fun loadData() {
        // The header figures are only reloaded on a refresh, not when loading the next page.
        if (!loadingMore)
            loadEquity()

        lifecycleScope.launch {
            viewModel.getEquityData(if (loadingMore) page + 1 else 1)
                .onSuccess(::appendRecords)
                .onFailure {
                    // The indicator is stopped on failure as well as on success.
                    finishRefresh()
                    DialogUtils.showWarningOkDialog(this@EquityActivity, it.message, false)
                }
        }
    }

    private fun loadEquity() {
        // Runs in its own coroutine alongside the list request, so the two can complete in any
        // order; the loading view is hidden on success and failure alike.
        lifecycleScope.launch {
            if (initialLoad) {
                showLoading()
                initialLoad = false
            }
            viewModel.getEquityTitleData()
                .onSuccess {
                    hideLoading()
                    bindEquityTitle(it)
                }.onFailure {
                    hideLoading()
                    DialogUtils.showWarningOkDialog(this@EquityActivity, it.message, false)
                }
        }
    }

}
