/*
 * Lets the user pick and reorder a capped set of frequently used menu items, starting from a JSON
 * payload passed in the intent. The payload is parsed into a full menu list, a cap and an initial
 * selection. The selection fills a draggable four-column grid, and the remaining menus fill a list
 * below it. Tapping a candidate appends it to the selection, tapping a selected item removes it,
 * and every change rebuilds the candidates as the full list minus the selection. Saving sends the
 * ordered ids to the view model, and the `saving` flag blocks edits until the observed result
 * either closes the page with RESULT_OK or restores interaction and shows the error.
 */
package com.soldalin.inventory.activity

import inventory.adapter.InventoryMenuGroupAdapter
import inventory.adapter.RemovableMenuItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.soldalin.inventory.bean.InventoryMenuBean
import com.soldalin.inventory.bean.InventoryMenuData
import com.soldalin.inventory.bean.InventoryMenuItemBean
import app.binding4.ListPageBinding
import dialog.DefaultDialogHelper
import inventory.menu.MenuUtils
import inventory.menu.RecentMenuCache
import app.ui4.ToastHelper
import app.inventory.viewmodel.CommonMenuEditViewModel

/**
 * 功能说明：常用工具设置页。
 * 业务背景：实现用户拖拽排序与设置。
 * 数据追踪：menuData(allMenus) -> selectedCommonMenus -> candidateMenus。
 */
@SuppressLint("NotifyDataSetChanged")
class InventoryCommonMenuEditActivity : BaseScanGunActivity<CommonMenuEditViewModel>() {

    /**
     * Set in onCreate and cleared in onDestroy, so the `binding` getter throws if it is used
     * outside that window.
     */
    private var _binding: ListPageBinding? = null
    private val binding: ListPageBinding
        get() = _binding!!

    private val allMenus = mutableListOf<InventoryMenuBean>()
    /**
     * The selected adapter is built over this same list instance, so every mutation here must be
     * followed by a matching notify call.
     */
    private val commonMenus = mutableListOf<InventoryMenuItemBean>()
    /**
     * saveMenus compares lists by equality, so a reorder alone counts as a change; for example [a,
     * b] against [b, a] triggers a save.
     */
    private var originalIds: List<String> = emptyList()
    /**
     * Clamped to zero or more in applyMenuData; with 0, addMenu rejects every item.
     */
    private var limitCount = 0
    /**
     * True from the moment a save is sent until its result arrives; addMenu and removeMenu return
     * early while it is set.
     */
    private var saving = false
    private val mergeHelper by lazy { RecentMenuCache() }

    private val selectedAdapter by lazy {
        RemovableMenuItemAdapter(commonMenus) { removeMenu(it) }
    }
    private val candidateAdapter by lazy {
        InventoryMenuGroupAdapter { addMenu(it) }
    }

    companion object {}

    override fun getViewModelClass(): Class<CommonMenuEditViewModel> = CommonMenuEditViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerViews()
        bindClickListeners()
        observeSaveResult()
        // 读取传进来的intent数据
        val menuJson = intent?.getStringExtra("menuData")
        // A missing or empty payload closes the page before any data is applied.
        if (menuJson.isNullOrEmpty()) {
            finish()
            return
        }
        // 解析菜单数据
        val menuData = Gson().fromJson(menuJson, InventoryMenuData::class.java)
        // 应用一下数据
        applyMenuData(menuData)
    }

    private fun setupRecyclerViews() {
        binding.gridView.layoutManager = GridLayoutManager(this, 4)
        binding.gridView.adapter = selectedAdapter
        binding.gridView.isNestedScrollingEnabled = false

        selectedAdapter.draggableModule.isDragEnabled = true
        selectedAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder,
                pos: Int,
            ) {
                // Posted to the view, so the full refresh runs after the drag-start callback
                // returns rather than inside it.
                binding.gridView.post { selectedAdapter.notifyDataSetChanged() }
            }

            override fun onItemDragMoving(
                viewHolder: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int,
            ) {
            }

            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder,
                position: Int,
            ) {
            }
        })

        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = candidateAdapter
    }

    private fun bindClickListeners() {
        binding.toolbar.leftTextView.setOnClickListener { onBackClicked(it) }
        binding.toolbar.rightTextView.setOnClickListener { onSaveClicked(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveClicked(view: View) {
        saveMenus()
    }

    /**
     * 功能说明：观察菜单保存结果。
     * 业务背景：保存请求异步发起后，成功关闭页面，失败恢复交互状态。
     * 数据追踪：Result -> 关闭页面 / 恢复拖拽与保存按钮 / 弹窗提示。
     *
     * @return 无
     */
    private fun observeSaveResult() {
        viewModel?.menuLiveData?.observe(this) { result ->
            result.onSuccess {
                saving = false
                mergeHelper.clear()
                setResult(Activity.RESULT_OK)
                finish()
            }
            result.onFailure { err ->
                saving = false
                binding.toolbar.rightTextView.isEnabled = true
                selectedAdapter.draggableModule.isDragEnabled = true
                DefaultDialogHelper.showDialogWithOneButton(
                    this@InventoryCommonMenuEditActivity,
                    err.message
                )
            }
        }
    }

    private fun addMenu(item: InventoryMenuItemBean) {
        if (saving) {
            return
        }
        // For example, with limitCount 8 and eight items already selected, the toast is shown and
        // nothing is added.
        if (commonMenus.size >= limitCount) {
            ToastHelper.showToast("最多只能设置${limitCount}个常用工具")
            return
        }
        // An id that is already selected is ignored without any message.
        if (commonMenus.none { it.id == item.id }) {
            commonMenus.add(item)
            // New items are always appended, so only the last position is notified.
            selectedAdapter.notifyItemInserted(commonMenus.lastIndex)
            refreshCandidates()
        }
    }

    private fun removeMenu(item: InventoryMenuItemBean) {
        if (saving) {
            return
        }
        val idx = commonMenus.indexOfFirst { it.id == item.id }
        if (idx < 0) {
            return
        }
        commonMenus.removeAt(idx)
        selectedAdapter.notifyDataSetChanged()
        refreshCandidates()
    }

    private fun refreshCandidates() {
        candidateAdapter.setList(MenuUtils.excludeSelected(allMenus, commonMenus))
    }

    private fun saveMenus() {
        // Items with a null id are left out of both the save request and the comparison.
        val ids = commonMenus.mapNotNull { it.id }
        // If the selection is unchanged, the page closes without setting a result.
        if (ids == originalIds) {
            finish()
            return
        }
        if (saving) {
            return
        }
        saving = true
        binding.toolbar.rightTextView.isEnabled = false
        selectedAdapter.draggableModule.isDragEnabled = false
        // The outcome comes back through menuLiveData, which observeSaveResult handles.
        viewModel?.loadMenus(ids)
    }

    private fun applyMenuData(data: InventoryMenuData) {
        allMenus.clear()
        // 所有的菜单数据组装一下
        allMenus.addAll(data.list ?: emptyList())
        // 计数字段拿出来
        limitCount = data.limitCount.coerceAtLeast(0)
        commonMenus.clear()
        // 这里是获取应当展示的已选菜单
        commonMenus.addAll(MenuUtils.takeSelected(allMenus, data.commonList, limitCount))
        // 记录初始的已选ID，用于判断保存时是否有改动
        originalIds = commonMenus.mapNotNull { it.id }
        selectedAdapter.notifyDataSetChanged()
        refreshCandidates()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
