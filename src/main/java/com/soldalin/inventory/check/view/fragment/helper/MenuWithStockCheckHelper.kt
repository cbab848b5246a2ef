/*
 * Shows a grid of stock-check menu options that a subclass fetches, lets the user select one of
 * them, and starts a check for the selected option. refreshAll loads the menu and builds the grid,
 * and item clicks update the selection. onStartCheck then goes through handleCheckedMenu, an
 * optional category picker, verifyBeforeStartCheck and its dialogs, and finally startCheck, which
 * ends in loadCheckStatus. The selection is stored only in the `selected` flags of the adapter's
 * items. The asynchronous steps run in the fragment's view lifecycle scope.
 */
package com.soldalin.inventory.check.view.fragment.helper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ch999.soldalin.base.bean.CategoryOptionData
import com.soldalin.inventory.check.model.data.StockCheckMenuData
import com.soldalin.inventory.check.model.data.StockCheckMenuItemData
import com.soldalin.inventory.check.view.fragment.BaseStockCheckFragment
import decoration.InsetDecoration
import kotlinx.coroutines.launch
import menu.MenuAdapter
import picker.CategoryPickerDialog
import recycler.clearItemDecorations
import app.ui4.ToastHelper
import app.android.util.DensityUtils
import app.util5.DialogUtils
import viewmodel2.StockCheckViewModel

abstract class MenuWithStockCheckHelper<T>(
    fragment: BaseStockCheckFragment<*>,
    fragmentViewModel: StockCheckViewModel,
    activityViewModel: StockCheckViewModel
) : BaseStockCheckFragmentHelper<T>(fragment, fragmentViewModel, activityViewModel) {
    /**
     * Default grid width, used only through spanCount(), which subclasses can override.
     */
    private val columnCount = 3
    /**
     * Category options are cached after the first successful load and reused while the list is
     * non-empty. If the server returns no options, the cache stays empty, so the next request
     * fetches again.
     */
    private var categoryOptions: MutableList<CategoryOptionData> = arrayListOf()

    abstract suspend fun fetchMenu(): Result<StockCheckMenuData>

    override fun isRecordEmpty(): Boolean {
        return findSelectedMenu() != null
    }

    /**
     * Loading is hidden and refreshUi runs whatever the fetch result is, so the UI is updated
     * after a failure as well.
     */
    override suspend fun refreshAll() {
        val result = fetchMenu()
        hideLoading()
        result.handleError().onSuccess { menuData ->
            showMenu(menuData)
        }
        refreshUi()
    }

    protected fun findSelectedMenu(): StockCheckMenuItemData? {
        // Returns null if no adapter has been set yet (before the first successful refresh) or if
        // no item is flagged as selected.
        return (recyclerView.adapter as? MenuAdapter)?.data?.find { it.selected }
    }

    protected open fun spanCount() = columnCount

    private fun showMenu(data: StockCheckMenuData) {
        // The grid is rebuilt on every refresh. Decorations are cleared before the inset is added
        // so insets do not pile up across refreshes.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount())
        val adapter = MenuAdapter()
        adapter.setList(data.menus)
        recyclerView.clearItemDecorations()
        val px6 = DensityUtils.dp(6)
        recyclerView.setPadding(px6, px6, px6, px6)
        recyclerView.addItemDecoration(InsetDecoration(DensityUtils.dpOfNumber(12)))
        adapter.setOnItemClickListener { _, _, position ->
            selectMenuItem(position)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Single selection: if item 0 is selected and the user taps item 2, item 0 becomes false and
     * item 2 becomes true, and only those two rows are redrawn. Tapping the item that is already
     * selected redraws nothing, but refreshUi still runs.
     */
    private fun selectMenuItem(position: Int) {
        val adapter = recyclerView.adapter as? MenuAdapter ?: return
        adapter.data.forEachIndexed { index, item ->
            val oldSelected = item.selected
            item.selected = position == index
            if (oldSelected != item.selected) {
                adapter.notifyItemChanged(index)
            }
        }
        refreshUi()
    }

    private fun showStartClassifiedCheckDialog(menu: StockCheckMenuItemData) {
        if (categoryOptions.isNotEmpty()) {
            showClassifiedDialog(menu, categoryOptions)
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                showLoading()
                val categoryData = fragmentViewModel.getStockCategoryType()
                hideLoading()
                categoryData.handleError().onSuccess { data ->
                    categoryOptions.clear()
                    data.areaOptions?.let { categoryOptions.addAll(it) }
                    // The first category starts expanded.
                    categoryOptions.firstOrNull()?.expandAll = true
                    showClassifiedDialog(menu, categoryOptions)
                }
            }
        }
    }

    private fun showClassifiedDialog(
        data: StockCheckMenuItemData,
        list: List<CategoryOptionData>
    ) {
        if (list.isEmpty()) {
            ToastHelper.showToast("没有分类数据")
        } else {
            val picker = CategoryPickerDialog(
                activity,
                "商品分类",
                list
            )
            picker.setOnConfirmListener {
                // An id that is null or not numeric is sent as 0. The emptiness check below uses
                // the picker's own result list.
                val ids = it.map { it.id?.toIntOrNull() ?: 0 }
                // 判断是否选择分类数据
                if (it.isEmpty()) {
                    ToastHelper.showToast("请选择商品分类")
                } else {
                    // The chosen category ids are passed as warehouseIds; no extra ids are sent.
                    verifyBeforeStartCheck(data, null, ids)
                }
            }
            DialogUtils.show(picker)
        }
    }

    protected open fun startCheck(
        force: Boolean,
        checkedMenu: StockCheckMenuItemData,
        ids: List<Int>?,
        extraIds: List<Int>?,
    ) {
        // On success the loading indicator stays visible and loadCheckStatus takes over. It is
        // hidden here only on failure.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            val res = fragmentViewModel.startCheck(
                checkedMenu.type,
                force,
                ids,
                extraIds
            )
            val handled = res.handleError()
            handled.onFailure {
                hideLoading()
            }
            handled.onSuccess {
                loadCheckStatus()
            }
        }
    }

    protected open fun handleCheckedMenu(checkedMenu: StockCheckMenuItemData) {
        if (checkedMenu.isClassifiedType) {
            showStartClassifiedCheckDialog(checkedMenu)
        } else {
            verifyBeforeStartCheck(checkedMenu)
        }
    }

    protected open fun verifyBeforeStartCheck(
        checkedMenu: StockCheckMenuItemData,
        ids: List<Int>? = null,
        extraIds: List<Int>? = null,
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            val result = fragmentViewModel.verifyBeforeStartCheck(
                checkType = checkedMenu.type,
                warehouseIds = ids,
                supplierIds = extraIds
            )
            val handled = result.handleError()
            handled.onSuccess { verifyData ->
                hideLoading()
                // If verification passes with no message, the check starts at once with
                // force=true. If it passes with a message, the user confirms first. If it fails,
                // the override dialog's boolean becomes the force flag.
                if (verifyData.pass) {
                    val msg = verifyData.msg
                    if (msg.isNullOrEmpty()) {
                        startCheck(true, checkedMenu, ids, extraIds)
                    } else {
                        showConfirmDialog(msg) {
                            startCheck(true, checkedMenu, ids, extraIds)
                        }
                    }
                } else {
                    showOverrideDialog(verifyData.msg) {
                        startCheck(it, checkedMenu, ids, extraIds)
                    }
                }
            }
            handled.onFailure {
                hideLoading()
            }
        }
    }

    /**
     * Entry point for starting a check. With no selected menu it only shows a toast.
     */
    override fun onStartCheck() {
        val checkedMenu = findSelectedMenu()
        if (checkedMenu == null) {
            showToast("请选择盘点种类")
        } else {
            handleCheckedMenu(checkedMenu)
        }
    }
}
