/*
 * Shows the Wi-Fi state behind a failed clock-in. The static start serializes a ClockWifiInfoData
 * to JSON in the "data" extra. onCreate inflates the layout, then parseIntentData decodes that
 * JSON and hands it to bindUnitInfo. bindUnitInfo fills the titles from connectWifi and feeds the
 * clockWifi list to the adapter. It hides the list and its divider when that list is absent or
 * empty.
 */
package com.soldalin.home.attendance.view

import errors.ErrorReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.DetailInfoAdapter
import app.databinding.ToolbarListBinding3
import app.util6.orDashIfEmpty
import app.util6.orDefaultIfEmpty
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.attendance.model.data.ClockWifiInfoData

/**
 * 未连接wifi
 */
class ClockWifiErrorActivity : SoldalinBaseActivity() {

    /**
     * Assigned in onCreate before parseIntentData runs; any earlier access throws.
     */
    private lateinit var binding: ToolbarListBinding3
    private val adapter by lazy { DetailInfoAdapter() }

    /**
     * 绑定单元素
     */
    private fun bindUnitInfo(item: ClockWifiInfoData?) {
        val wifiInfo = item?.connectWifi
        // A null item or a null connectWifi both take the placeholder branch.
        if (wifiInfo != null) {
            binding.subtitleView.text = wifiInfo.name.orDefaultIfEmpty("未连接")
            binding.titleView.text = wifiInfo.mac.orDashIfEmpty()
        }else {
            binding.subtitleView.text = "未连接"
            binding.titleView.text = "--"
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A null item passes null here, the same as a missing clockWifi list.
        adapter.setList(item?.clockWifi)

        // The divider and the list share one condition, so a null item, a null list or an empty
        // list hides both.
        binding.divider.visibility = if (item?.clockWifi?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (item?.clockWifi?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * 解析入参
     */
    private fun parseIntentData() {
        try {
            // If the extra is absent, this returns before binding, so the views keep their layout
            // defaults and the recycler never gets its adapter.
            val jsonString = intent.getStringExtra("data") ?: return
            bindUnitInfo(GsonUtils.fromJson(jsonString, ClockWifiInfoData::class.java))
        } catch (e: Exception) {
            // Bad JSON or a failure while binding is reported instead of crashing, and the screen
            // is left partly bound.
            ErrorReporter.reportError(e)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        parseIntentData()
    }


    companion object {
        fun start(context: Activity, item: ClockWifiInfoData?) {
            val intent = Intent(context, ClockWifiErrorActivity::class.java)
            // The item travels as JSON text under the "data" key, which is the key parseIntentData
            // reads back.
            intent.putExtra("data", GsonUtils.toJson(item))
            context.startActivity(intent)
        }
    }
}
