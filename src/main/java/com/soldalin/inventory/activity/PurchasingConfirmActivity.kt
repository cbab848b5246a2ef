/*
 * Shows the scanned IMEIs of one purchasing entry, passed in as JSON, and lets the user delete
 * them. onCreate runs initView, which builds the adapter over scanImeiResults, then loadData,
 * which parses the entry and copies its scanned list into that same list, then bindListeners. A
 * delete removes the row and writes the list back into the entry. It then refreshes the counter
 * and sends the updated list on the main thread bus with code 10003.
 */
package com.soldalin.inventory.activity
import app.bus.Message2

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.google.gson.Gson
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.ScanImeiResult
import app.binding4.PurchasingDetailsBaseBinding
import app.permission.StatusBarHelper
import app.bus.MainThreadBus
import res.LayoutIds
import res.ViewIds
import inventory.adapter.ScanImeiAdapter3

/**
 * 已扫描imei列表
 */
class PurchasingConfirmActivity : SoldalinBaseActivity() {

    private var binding: PurchasingDetailsBaseBinding? = null
    private var bean: PurchasingDetailsBean.ListBean? = null
    private var adapter: ScanImeiAdapter3? = null
    /**
     * The adapter is built over this list, so it is changed in place and never replaced.
     */
    private val scanImeiResults: ArrayList<ScanImeiResult> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_confirm_purchasing)
        binding?.lifecycleOwner = this
        initView()
        loadData()
        bindListeners()
    }

    private fun loadData() {
        val dataJson = intent.getStringExtra("data")
        // With no data extra the bean stays null, and the counter shows 0 and 0.
        if (!dataJson.isNullOrEmpty()) {
            val bean = Gson().fromJson(dataJson, PurchasingDetailsBean.ListBean::class.java)
            this.bean = bean
            binding?.details = bean
            val scanImeiResult = bean?.scanImeiResult
            // An empty or missing scanned list leaves the list untouched.
            if (!scanImeiResult.isNullOrEmpty()) {
                scanImeiResults.clear()
                scanImeiResults.addAll(scanImeiResult)
                adapter?.notifyDataSetChanged()
            }

        }
        updateCount()
    }

    /**
     * Must run after initView, because before that the adapter is null and the listener would not
     * be set.
     */
    private fun bindListeners() {
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                app.res.ViewIds.DELETE_CHILD -> {
                    scanImeiResults.removeAt(position)
                    adapter?.notifyDataSetChanged()
                    // Puts the edited list into the bean so the bound details and the count
                    // reflect the deletion.
                    bean?.scanImeiResult = scanImeiResults
                    binding?.details = bean
                    updateCount()
                    val message = Message2()
                    message.setPayload(scanImeiResults)
                    message.setCode(10003)
                    MainThreadBus.getInstance().dispatch(message)
                }
            }
        }
        binding?.countView?.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        statusBarEnabled = false
        StatusBarHelper.applyStatusBarInset(this, 0, null, false)
        binding?.dividerView?.layoutParams?.height = StatusBarHelper.getStatusBarHeight(context)

        binding?.listView?.layoutManager = LinearLayoutManager(context)
        adapter = ScanImeiAdapter3(scanImeiResults)
        binding?.listView?.adapter = adapter
    }

    private fun updateCount() {
        // Counts come from the bean, not the adapter list. For example, number 5 with 3 scanned
        // shows 合计5件, 已录入3件.
        val scanCount = bean?.scanImeiResult?.size ?: 0
        val totalCount = bean?.number ?: 0
        binding?.statusView?.text = "合计${totalCount}件, 已录入${scanCount}件"
    }
}
