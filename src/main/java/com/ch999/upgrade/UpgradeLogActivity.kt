/*
 * Shows a paged list of upgrade log records from UpgradeApi in a RecyclerView, with load-more.
 * onCreate sets up the binding, status bar, list and listeners, then loads the first page. Each
 * loadLogs call shows a loading dialog and requests the current page. On success it appends any
 * records and advances the page. Both success and error dismiss the dialog, end the load-more
 * state and update the empty view from the shared logs list.
 */
package com.ch999.upgrade

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.upgrade.ThemeColors
import app.upgrade.UpgradeManager
import app.upgrade2.UpdateLogAdapter
import app.upgrade3.ResultCallback2
import app.upgrade3.UpgradeApi
import app.util5.DialogUtils
import ui.dialog2.CenterDialog
import com.ch999.upgrade.entity.UpgradeLogBean
import com.ch999.upgrade.entity.UpgradeLogData
import com.gyf.immersionbar.ImmersionBar
import viewbinding.UpgradeLogBinding
import okhttp3.Call

class UpgradeLogActivity : AppCompatActivity() {

    private var binding: UpgradeLogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreate assigns binding.
     */
    private val mViewBinding: UpgradeLogBinding get() = binding!!

    private val logs = mutableListOf<UpgradeLogBean>()
    /**
     * The adapter is given the same logs list, so appending to logs and notifying is enough to
     * show new rows.
     */
    private val adapter: UpdateLogAdapter by lazy { UpdateLogAdapter(this, logs) }
    private val loadingView: CenterDialog by lazy { CenterDialog(this) }
    private val upgradeApi: UpgradeApi by lazy { UpgradeApi() }

    // next page to request
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeLogBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initImmersionBar()
        initRecyclerView()
        bindListeners()
        loadLogs(true)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true)
            .statusBarColor(ThemeColors.STATUS_BAR)
            .fitsSystemWindows(true)
            .init()
    }

    private fun bindListeners() {
        mViewBinding.backButton.setOnClickListener { finish() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadLogs(false)
        }
    }

    private fun initRecyclerView() {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
    }

    private fun loadLogs(isRefresh: Boolean) {
        // Shown for every request, including load-more, and dismissed in both callbacks.
        DialogUtils.showDialog(loadingView)
        if (isRefresh) {
            page = 1
        }
        upgradeApi.listUpgradeLog(this, UpgradeManager.getAppId(), page, object : ResultCallback2<UpgradeLogData>(this) {

            override fun onSucc(data: Any?, json: String?, cmd: String?, errcode: Int) {
        // Smart-casts data for the rest of the method; a non-null value of another type would
        // throw ClassCastException.
        data as UpgradeLogData?
                DialogUtils.dismissDialog(loadingView)
                mViewBinding.refreshLayout.finishLoadMore()
                data?.records?.let { records ->
                    if (records.isNotEmpty()) {
                        // The page advances only when records arrive: if page 1 returns 10
                        // records, page becomes 2 and the list grows by 10, while an empty result
                        // keeps the same page for the next request.
                        page++
                        logs.addAll(records)
                        adapter.notifyDataSetChanged()
                    }
                }
                updateEmptyView()
            }

            // The page is left unchanged here, so the next load-more asks for the same page again.
            override fun onError(call: Call, e: Exception, id: Int) {
                DialogUtils.dismissDialog(loadingView)
                mViewBinding.refreshLayout.finishLoadMore()
                updateEmptyView()
            }
        })
    }

    private fun updateEmptyView() {
        // The empty view stays hidden once any page has added records.
        mViewBinding.emptyView.visibility = if (logs.isEmpty()) View.VISIBLE else View.GONE
    }
}
