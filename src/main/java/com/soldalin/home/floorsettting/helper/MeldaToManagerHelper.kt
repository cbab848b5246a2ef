/*
 * Lets the user arrange items into configured groups and a group of category 100, then save the
 * layout. applyData flattens the loaded groups into one list of title rows and item rows for the
 * adapter, while groups keeps the group order. Clicks and drags reshape that flat list, and
 * refreshItems then works out each row's height, first and last flags and category from its
 * position. buildListData reads those categories back into groups for saving, so refreshItems must
 * run after any reorder before a save.
 */
package com.soldalin.home.floorsettting.helper

import home.meldato.adapter.FloorItemClickCallback
import home.meldato.adapter.MeldaToAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.lib.helper.BaseLifecycleHelper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.floorsettting.model.data.HomeFloorGroupItemData
import com.soldalin.home.floorsettting.model.data.HomeMeldaToItemData
import com.soldalin.home.floorsettting.model.data.HomeMeldaToListData
import com.soldalin.home.floorsettting.model.data.HomeMeldaToTitleData
import com.soldalin.home.floorsettting.view.MeldaToActivity
import app.common.showErrorIfFailed
import app.databinding.ToolbarRecyclerBinding
import app.meldato.MeldaToDragCallback
import kotlinx.coroutines.launch
import app.res3.ToastHelper
import app.android.util.DensityUtils
import meldato.viewmodel.MeldaToViewModel

/**
 * 楼层设置管理助手
 */
class MeldaToManagerHelper(
    private val activity: MeldaToActivity,
    private val binding: ToolbarRecyclerBinding,
    private val viewModel: MeldaToViewModel
) : FloorItemClickCallback, BaseLifecycleHelper(activity) {

    /**
     * Flat list of rows given to the adapter, in which each title row is followed by the item rows
     * of its group.
     */
    private val items = ArrayList<MultiItemEntity>()
    private val adapter: MeldaToAdapter = MeldaToAdapter(items, this)
    /**
     * Group order from the load, ending with the category 100 group; onItemClick and buildListData
     * both depend on this order.
     */
    private val groups = ArrayList<HomeFloorGroupItemData>()

    override fun onItemClick(position: Int, item: HomeMeldaToItemData) {
        if (!item.isClickable()) {
            return
        }
        // Removal is by identity, so an equal but distinct item stays in the list.
        items.removeAll { it === item }
        val currentIndex = groups.indexOfFirst { it.type == item.type }
        val nextTitle = groups.getOrNull(currentIndex + 1)
        val nextCategory = nextTitle?.type
        // Index of the title of the group after the item's own type group; with groups 1, 2, 100
        // and an item of type 2, this is the category 100 title.
        val restIndex = items.indexOfFirst { it is HomeMeldaToTitleData && it.category == nextCategory }
        val restTitleIndex = items.indexOfFirst { it is HomeMeldaToTitleData && it.category == 100 }
        if (restTitleIndex == -1) {
            return
        }
        // An item in the category 100 group goes back to the end of its type's group, just before
        // the next title; any other item goes to the top of the category 100 group.
        if (item.category == 100) {
            if (restIndex != -1) {
                items.add(restIndex, item)
            }
        } else {
            items.add(restTitleIndex + 1, item)
        }
        // Recomputes categories, so the moved item takes the group of the title it now follows.
        refreshItems()
    }

    override fun onFinish() {
        super.onFinish()
        // Drag handling and the save button are bound first; rows appear once the loadData
        // coroutine succeeds.
        bindEvents()
        loadData()
    }

    /**
     * The title has zero height when the list is empty, and the category is written into every
     * item passed in.
     */
    fun addCategoryGroup(title: String, list: List<HomeMeldaToItemData>?, category: Int) {
        items.add(
            HomeMeldaToTitleData(
                title = title,
                height = DensityUtils.dp2px(if (list.isNullOrEmpty()) 0 else 42),
                category = category
            )
        )
        list?.forEach {
            it.category = category
        }
        list?.let { items.addAll(it) }
    }

    fun buildListData(): HomeMeldaToListData {
        val configList = ArrayList<HomeFloorGroupItemData>()
        val restList = ArrayList<HomeMeldaToItemData>()
        // Each item row goes to the group whose type equals its category, as refreshItems last set
        // it.
        groups.forEach { group ->
            val groupList = ArrayList(items.filterIsInstance<HomeMeldaToItemData>().filter { group.type == it.category })
            if (group.type == 100) {
                restList.addAll(groupList)
            } else {
                configList.add(HomeFloorGroupItemData(title = group.title, type = group.type, groupList = groupList))
            }
        }
        return HomeMeldaToListData(configList = configList, restList = restList)
    }

    fun getRecyclerView(): RecyclerView {
        return binding.rvEvaluationList
    }

    fun loadData() {
        activity.lifecycleScope.launch {
            val result = viewModel.getMeldaTo()
            // applyData runs only on success, so a failed load leaves the rows as they were.
            result.showErrorIfFailed().onSuccess(::applyData)
        }
    }

    fun bindEvents() {
        binding.toolBar.rightTextView.setOnClickListener {
            saveType()
        }
        // After each drag, refreshItems recomputes categories, so a dragged row joins the group
        // whose title is above it.
        val itemTouchHelper = MeldaToDragCallback(adapter) {
            refreshItems()
        }
        itemTouchHelper.attachToRecyclerView(binding.rvEvaluationList)
    }

    fun applyData(data: HomeMeldaToListData) {
        items.clear()
        data.configList?.forEach {
            groups.add(it)
            val title = it.title ?: ""
            val splitItem = it.groupList
            val defaultSplitItem = splitItem ?: ArrayList()
            // An empty title is shown as "-".
            val ogTitle = title.ifEmpty {
                "-"
            }
            addCategoryGroup(
                title = ogTitle,
                list = defaultSplitItem,
                category = it.type
            )
        }
        groups.add(HomeFloorGroupItemData(title = "更多模块", type = 100, groupList = data.restList))
        addCategoryGroup("更多模块", data.restList, 100)
        // The layout manager and adapter are set only on the first load.
        if (getRecyclerView().adapter !is MeldaToAdapter) {
            getRecyclerView().layoutManager = LinearLayoutManager(getRecyclerView().context)
            getRecyclerView().adapter = adapter
        }
        refreshItems()
    }

    fun refreshItems() {
        var index = 0
        // Item rows that come before any title get category 0.
        var currentType = 0
        for (item in items) {
            val i = index++
            when (item) {
                is HomeMeldaToTitleData -> {
                    currentType = item.category
                    val nextItem = items.getOrNull(i + 1)
                    // A title only takes space when items of its group follow it
                    item.height = DensityUtils.dp2px(if (nextItem != null && nextItem !is HomeMeldaToTitleData) 42 else 0)
                }

                is HomeMeldaToItemData -> {
                    item.isFirst = items.getOrNull(i - 1) is HomeMeldaToTitleData
                    // For rows [T1, A, B, T2], A is first and B is last; T1 is 42dp tall and T2 is
                    // 0 because no item follows it.
                    item.isLast = i == items.lastIndex || items.getOrNull(i + 1) is HomeMeldaToTitleData
                    item.category = currentType
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun saveType() {
        activity.lifecycleScope.launch {
            val result = viewModel.updateMeldaTo(buildListData())
            result.showErrorIfFailed().onSuccess {
                ToastHelper.show("保存成功")
                // The bus message is posted before the screen closes.
                val bus = MainThreadBus.getInstance()
                val message = Message2()
                message.setCode(10024)
                bus.post(message)
                activity.finish()
            }
        }
    }

}
