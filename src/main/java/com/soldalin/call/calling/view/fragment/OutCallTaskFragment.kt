/*
 * Shows the outbound-call task list. It gives the base fragment a task adapter and a
 * fragment-scoped view model, and opens a detail page when a row is tapped.
 */
package com.soldalin.call.calling.view.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.call.list.OutCallTaskAdapter
import app.util4.PageRouter
import call.viewmodel.OutCallTaskViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.call.calling.model.data.OutCallTaskItemData

/**
 * 外呼任务
 */
class OutCallTaskFragment : BaseOutCallFragment<OutCallTaskItemData>(){

    val taskViewModel: OutCallTaskViewModel by viewModels()

    override fun createAdapter(): BaseQuickAdapter<OutCallTaskItemData, *> {
        val adapter = OutCallTaskAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            //去详情页
            val item = adapter.data[position]
            val bundle = Bundle()
            // The item's poolId is passed to the detail page under the key taskId.
            bundle.putString("taskId", item.poolId)
            // activity is the fragment's current host and is null if the fragment is detached.
            PageRouter.openUrlWithParams(activity, "app/native/outCallTaskDetail", bundle)
        }
        return adapter
    }

    override fun initViewModel() {
        viewModel = taskViewModel
    }
}
