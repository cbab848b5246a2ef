/*
 * Lists clock-in errors passed as JSON in the "data" extra, which the launch helper writes.
 * onCreate inflates the binding, then parseIntentData returns on a missing extra, skips an empty
 * one, and otherwise parses the payload and hands it to bindListData. That method sets the tips
 * text, the layout manager, the lazily built adapter, the list and the empty view. Item clicks go
 * through handleItemClick, which checks the link for the permission-setting route, then the
 * wifiError route, and sends anything else to PageRouter.
 */
package com.soldalin.home.attendance.view

import app.adapter3.ClockErrorAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.attendance.model.data.ClockErrorData
import com.soldalin.home.attendance.model.data.ClockErrorListData
import app.databinding.ToolbarListBinding2
import app.permission.PermissionPageManager
import resource.LayoutIds
import app.util4.PageRouter
import app.util5.setTextOrHide

class ClockErrorActivity : SoldalinBaseActivity() {
    lateinit var binding: ToolbarListBinding2
    companion object{
        fun launch(context: Activity,data:ClockErrorListData?){
            val intent = Intent(context, ClockErrorActivity::class.java)
            // A null data is stored as an empty string instead, so the extra is always set.
            intent.putExtra("data", data?.let { GsonUtils.toJson(it) } ?: "")
            context.startActivity(intent)
        }
        /**
         * Checks run in order, so a link holding both routes opens app settings. A null link
         * counts as empty for both checks and falls through to PageRouter.openUrl with the null
         * link.
         */
        fun handleItemClick(context: Activity, item: ClockErrorData){
            if(item.link.orEmpty().contains("app/native/goPermissionSetting")){
                PermissionPageManager(context).openAppSettings()
            }else if(item.link.orEmpty().contains("app/native/wifiError")) {
                ClockWifiErrorActivity.start(context,item.wifiInfo)
            }else {
                PageRouter.openUrl(context,item.link)
            }
        }

    }

    /**
     * Built on first access, which is the first bindListData call. The click listener looks up the
     * position with getOrNull, so an out-of-range position does nothing.
     */
    val adapterLazy = lazy {
        ClockErrorAdapter().apply {
            setOnItemClickListener{adapter,view,position->
                val data = (adapter as? ClockErrorAdapter)?.data?.getOrNull(position)
                data?.let { handleItemClick(this@ClockErrorActivity, it) }
            }
        }
    }

    val adapter: ClockErrorAdapter by adapterLazy

    fun parseIntentData(){
        val data = intent.getStringExtra("data") ?: return
        // An empty string is what launch writes for null data; in that case nothing is bound and
        // the list gets no adapter.
        if(data.length>0){
            val listData = GsonUtils.fromJson(data,ClockErrorListData::class.java)!!
            bindListData(listData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        parseIntentData()
    }

    fun bindListData(data: ClockErrorListData){
        binding.emptyText.setTextOrHide(data.kindTips)
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        adapter.setList(data.list)
        adapter.setEmptyView(LayoutIds.emptyLayout)
    }
}
