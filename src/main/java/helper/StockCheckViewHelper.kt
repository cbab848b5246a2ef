/*
 * Drives a stock-check screen that pairs a tabbed ViewPager with a side drawer. The helper
 * attaches the pager and drawer adapters and updates header and button views from the view model's
 * UI state. It sends drawer picks, filter dialogs, search and button clicks to the helper of the
 * fragment on the current page, and skips them when none is found. setupViews must run first,
 * because it attaches both adapters and then starts the permission and filter loads whose results
 * land in the view model.
 */
package helper

import app.stockcheck.StockCheckDrawerAdapter
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CategoryOptionData
import com.google.android.material.tabs.TabLayoutMediator
import com.soldalin.inventory.check.model.data.StockCheckDrawerData
import com.soldalin.inventory.check.model.data.StockCheckDrawerItemBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerProductClassifyItemBean
import com.soldalin.inventory.check.model.data.StockCheckFilterBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.view.fragment.BaseStockCheckFragment
import app.binding4.DrawerTabBinding
import app.dialog3.StockCheckFilterDialog
import kotlinx.coroutines.launch
import inventory.check.adapter.StockCheckPagerAdapter
import picker.CategoryPickerDialog
import app.core.ErrorReporter
import res.AppDrawables
import scan2.ScanResult
import app.ui4.ToastHelper
import app.util5.ActivityLauncher
import app.util5.DialogUtils
import viewmodel2.StockCheckViewModel

class StockCheckViewHelper(private val activity: FragmentActivity, private val viewModel: StockCheckViewModel, private val binding: DrawerTabBinding) {

    /**
     * The "tab" intent extra selects a single tab; a value that is not an integer gives null,
     * which leaves every tab visible.
     */
    val tabIndex: Int? = ActivityLauncher.getExtra(activity.getIntent(), "tab").toIntOrNull()
    /**
     * Values 0, 1 and 2 each give a one-title list; any other value, including null, gives both
     * inventory titles, so tabIndex 1 yields only the quantity title.
     */
    private val tabTitles =
        when(tabIndex) {
            0 -> listOf("按序列号盘点")
            1 -> listOf("按数量盘点")
            2 -> listOf("回收商品")
            else -> listOf("按序列号盘点", "按数量盘点")
        }
    /**
     * getCurrentFragment uses this adapter's getItemId to build the fragment tag it looks up.
     */
    private val pagerAdapter = StockCheckPagerAdapter(this, activity)
    /**
     * The adapter is created on first use and sends each drawer row click to onDrawerData.
     */
    private val listAdapter = lazy {
        StockCheckDrawerAdapter(::onDrawerData)
    }

    /**
     * Opens or closes the drawer at gravity 5 depending on whether it is open now.
     */
    fun toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(5)) {
            binding.drawerLayout.closeDrawer(5)
        } else {
            binding.drawerLayout.openDrawer(5)
        }
    }

    fun observeUiState() {
        viewModel.uiState.observe(activity) { state ->
            binding.headingView.text = state.tvCountText
            // The status view is removed from layout (GONE) rather than hidden when
            // btnStatusVisible is false.
            binding.titleView.visibility = if (state.btnStatusVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.titleView.text = state.btnStatusText
            // Only the background drawable follows btnStartEnable; the click listener set in
            // setupViews stays attached.
            binding.confirmButton.setBackgroundResource(if (state.btnStartEnable) AppDrawables.bgBtnEnabled else AppDrawables.bgBtnDisabled)
            binding.confirmButton.text = state.btnStartText

            // The drawer list is replaced only when the current fragment, its helper and
            // drawerItems are all non-null; otherwise the previous rows stay.
            getCurrentFragment()?.helper?.drawerItems?.let {
                listAdapter.value.setList(it)
            }
        }
    }

    /**
     * 递归收集所有选中的叶子节点（无子节点）
     */
    private fun collectSelectedLeaves(item: CategoryOptionData?): List<CategoryOptionData> {
        val result = mutableListOf<CategoryOptionData>()
        // A null node contributes nothing.
        if (item == null) return result
        val children = item.children
        // A leaf counts only if its own flag is set, while a parent's flag is ignored and only its
        // children are searched. For example, a parent with selected A and unselected B yields
        // [A].
        if (children.isNullOrEmpty()) {
            if (item.selected) result.add(item)
        } else {
            children.forEach { child ->
                result.addAll(collectSelectedLeaves(child))
            }
        }
        return result
    }

    /**
     * Flattens the selected leaves of every root in order; a null list gives an empty result.
     */
    private fun collectAllSelected(dataList: List<CategoryOptionData>?): List<CategoryOptionData> {
        val result = mutableListOf<CategoryOptionData>()
        dataList?.forEach { item ->
            result.addAll(collectSelectedLeaves(item))
        }
        return result
    }

    private fun onDrawerData(it: StockCheckDrawerData) {
        // Classify rows with funType 1 open the category picker and item rows with funType 2 open
        // the brand filter; every other combination is ignored.
        when(it) {
            is StockCheckDrawerProductClassifyItemBean -> {
                when (it.funType) {
                    1 -> { // 商品分类
                        showCategoryPicker(it.list)
                    }
                }
            }
            is StockCheckDrawerItemBean -> {
                when (it.funType) {
                    2 -> { // 品牌
                        showBrandFilter(it.list)
                    }
                }
            }
        }
    }

    /**
     * 弹出品牌选择弹窗
     */
    private fun showBrandFilter(dataList: List<StockCheckFilterBean>) {
        // An empty list shows a toast and opens no dialog.
        if (dataList.isNullOrEmpty()) {
            ToastHelper.showToast("没有品牌数据")
            return
        }
        StockCheckFilterDialog(activity, dataList) { selected ->
            val values = selected.map { it.value ?: "" }
            val labels = selected.map { it.label ?: "" }
            getCurrentFragment()?.helper?.setSecondaryDrawerValues(values, labels)
        }.show()
    }

    /**
     * 弹出商品分类树选择弹窗，选中叶子节点后更新 drawer
     */
    private fun showCategoryPicker(dataList: List<CategoryOptionData>) {
        if (dataList.isNullOrEmpty()) {
            ToastHelper.showToast("没有分类数据")
            return
        }
        val dialog = CategoryPickerDialog(activity, "商品分类", dataList)
        dialog.setOnSelectListener {
            // The listener ignores its argument and recomputes the selection from the selected
            // flags inside dataList itself.
            val selectedList = collectAllSelected(dataList)
            val values = selectedList.map { it.id ?: "" }
            val labels = selectedList.map { it.label ?: "" }
            getCurrentFragment()?.helper?.setPrimaryDrawerValues(values, labels)
        }
        DialogUtils.show(dialog)
    }

    fun applyFilter(filter: StockCheckFilterData) {
        // The filter is stored before the current fragment is asked to apply it, and it stays
        // stored even when no fragment is found.
        viewModel.filter = filter
        getCurrentFragment()?.helper?.applyFilterData()
    }

    fun search(key: String?, scanResult: ScanResult?) {
        // A null key does nothing; scanResult is passed along even when null.
        key?.let { getCurrentFragment()?.helper?.submitInventoryAction(it, scanResult) }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so item id 0 is
     * found as "f0"; a missing or differently typed fragment gives null.
     */
    fun getCurrentFragment() = activity.getSupportFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(binding.viewPager.getCurrentItem())) as? BaseStockCheckFragment<*>

    fun loadFilterData() {
        // Runs in the activity's lifecycle scope, so the request is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            val result = viewModel.getFilterData()
            // On failure nothing is applied and the error is reported.
            if (result.isSuccess) {
                result.getOrThrow().let {
                    applyFilter(it)
                }
            }
            result.exceptionOrNull()?.let {
                // A failure with no message is reported as an empty string.
                ErrorReporter.sendReport(message = it.message.orEmpty())
            }
        }
    }

    fun loadInputPermission() {
        activity.lifecycleScope.launch {
            val result = viewModel.getInputPermission()
            if (result.isSuccess) {
                result.getOrThrow().let {
                    // Both permission flags are copied into the view model only on success; on
                    // failure the earlier values are kept.
                    viewModel.inputEnabled = it.inputPermission
                    viewModel.photoUploadEnabled = it.snRecognizePermission
                }
            }
            result.exceptionOrNull()?.let {
                ErrorReporter.sendReport(message = it.message.orEmpty())
            }
        }
    }

    fun getListAdapterInstance() = listAdapter.value

    fun setupViews() {
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = tabTitles.getOrNull(position) ?: ""
        }.attach()
        // The tab strip is shown only when no specific tab was requested.
        binding.tabLayout.visibility = if (tabIndex == null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.toolbar.centerTitle = if (tabIndex == 2) {
            "回收库存盘点"
        } else {
            "库存盘点"
        }
        binding.toolbar.rightTextView.let {
            // Shows an empty label when no area is available; tapping the label only shows a toast
            // and does not change the area.
            it.text = AreaBean.getArea()?.area ?: ""
            it.setOnClickListener {
                ToastHelper.showToast("请返回物流工具页面修改门店")
            }
        }
        binding.listView.layoutManager = LinearLayoutManager(activity)
        binding.listView.setAdapter(getListAdapterInstance())
        binding.titleView.setOnClickListener {
            getCurrentFragment()?.helper?.toggleMode()
        }
        binding.confirmButton.setOnClickListener {
            getCurrentFragment()?.helper?.onClickStart()
        }
        binding.footerView.setOnClickListener {
            getCurrentFragment()?.helper?.clearDrawer()
        }
        binding.subtitleView.setOnClickListener {
            // The drawer is toggled before the fragment's drawer-confirm handler runs.
            toggleDrawer()
            getCurrentFragment()?.helper?.onClickDrawerConfirm()
        }
        // Both loads start only after the views are wired, run independently and may finish in
        // either order.
        loadInputPermission()
        loadFilterData()
    }
}
