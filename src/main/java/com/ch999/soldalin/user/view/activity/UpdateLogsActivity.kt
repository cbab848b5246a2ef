/*
 * Shows update log entries in a list with pull-to-refresh and load-more. onCreate builds the
 * binding, list and adapter, and sets this activity as the refresh and load-more listener. Those
 * callbacks ask the view model to load, passing true for refresh and false for load-more.
 * updateList and handleLoadState take results back in and end the animations, and observe(this)
 * runs on each resume. The adapter and updateList share one list instance, which is changed in
 * place.
 */
package com.ch999.soldalin.user.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.user.bean.UpdateLogsItemBean
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.toast.ToastUtils2
import hc.UpdateLogsAdapter
import kc.UpdateLogsViewModel
import common.StringUtils
import com.ch999.soldalin.user.R
import s8.LoadState
import app.base.mvp.BaseViewModelActivity
import viewbinding.UpgradeLogBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class UpdateLogsActivity : BaseViewModelActivity<UpdateLogsViewModel>(), OnRefreshLoadMoreListener {

    private var binding : UpgradeLogBinding? = null
    private var updateLogs: MutableList<UpdateLogsItemBean>? = null
    private var adapter: UpdateLogsAdapter? = null
    override fun getViewModelClass(): Class<UpdateLogsViewModel> = UpdateLogsViewModel::class.java

    /**
     * Throws NullPointerException before onCreate or after onDestroy, because binding is null
     * then.
     */
    fun getBinding() = binding!!
    /**
     * Loading states are ignored; any other state ends the running animations and may show a
     * toast.
     */
    fun handleLoadState(loadState: LoadState?) {
        if (loadState !is LoadState.Loading) {
            val success: Boolean = loadState is LoadState.Success
            if (viewModel?.isLoadMore() == true) {
                getBinding().refreshLayout.finishRefresh(success)
                getBinding().refreshLayout.finishLoadMore(success)
            } else {
                getBinding().refreshLayout.finishRefresh(success)
                getBinding().refreshLayout.finishLoadMore(300, true, loadState?.isEnd() == true)
            }
            val str =
                if (loadState is LoadState.Error)
                    loadState.throwable.localizedMessage
                else
                    null

            // An error shows its message; otherwise isEnd shows "没有更多数据了", so a Success with isEnd
            // true gives that text, and any other case passes null.
            ToastUtils2.showToast(
                this,
                if (TextUtils.isEmpty(str) && loadState?.isEnd() == true) "没有更多数据了" else str,
                false
            )
        }
    }

    /**
     * Clears the list first, so a null or empty result leaves the list empty instead of keeping
     * old rows.
     */
    fun updateList(list: List<UpdateLogsItemBean>?) {
        updateLogs?.clear()
        if (!list.isNullOrEmpty())
        updateLogs?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.loadData(this,true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeLogBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        // The layout's own bar: the title, and a back button that closes the screen.
        title = StringUtils.getString(this, R.string.update_logs_title)
        getBinding().backButton.setOnClickListener { finish() }
        updateLogs = mutableListOf()
        // Seeds the list from any value the view model already holds before the first load.
        viewModel?.getUpdateLogsData()?.value?.let { updateLogs?.addAll(it) }

        // The adapter keeps this same list instance, so updateList must change it in place, never
        // replace it.
        adapter = UpdateLogsAdapter(updateLogs!!)

        val emptyView = View.inflate(this, R.layout.layout_update_logs_empty, null)
        adapter?.setEmptyView(emptyView)


        val recyclerView = getBinding().recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                .apply { setDrawable(ColorDrawable(getColor(R.color.divider))) }
        )
        recyclerView.adapter = adapter
        getBinding().refreshLayout.setOnRefreshListener(this)
        getBinding().refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * The view model is released and the adapter and refresh listener are detached before binding
     * is cleared, since getBinding throws afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.release()
        getBinding().recyclerView.adapter = null
        getBinding().refreshLayout.setOnRefreshListener(null)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // observe(this) is called again on every resume, not only once.
        viewModel?.observe(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel?.loadData(this,false)
    }
}
