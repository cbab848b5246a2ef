/*
 * Runs the small-item stock check screen on top of MenuWithStockCheckHelper. It maps the base
 * class's views to SearchPanelBinding widgets and its fetches to StockCheckViewModel calls. Paged
 * results land in checkedItems, which refreshList pushes into a lazily created SmallAdapter with a
 * tip header. Scan results and count edits both go through submitCheck, whose success path
 * onCheckSaved merges the returned item into checkedItems. isSaving is set just before an edit is
 * submitted and cleared in the callback's onStop, so onCheckSaved can tell edit replies from scan
 * replies.
 */
package com.soldalin.inventory.check.view.fragment.helper

import inventory.adapter.SmallAdapter
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.inventory.bean.SmallBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerItemBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerProductClassifyItemBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.model.data.StockCheckMenuData
import com.soldalin.inventory.check.model.data.StockCheckMenuItemData
import com.soldalin.inventory.check.model.data.StockCheckStatusData
import com.soldalin.inventory.check.view.fragment.SmallStockCheckFragment
import app.binding4.SearchPanelBinding
import app.inventory.ui.EditCountDialog
import com.alibaba.fastjson.JSONObject as JsonObject
import neterror.ApiException
import resources.R
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import scan2.ScanResult
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util5.DialogUtils as DialogHelper
import viewmodel2.StockCheckViewModel
import app.ui4.DialogUtils
import app.ui4.ToastHelper

/**
 * 小件盘点助手：checkType=2，bizType="small"，列表项为 [SmallBean]，
 * 支持修改盘点数量，扫码时累加 scanCount。
 */
class SmallStockCheckHelper(
        fragment: SmallStockCheckFragment,
        private val binding: SearchPanelBinding,
        fragmentViewModel: StockCheckViewModel,
        activityViewModel: StockCheckViewModel
) : MenuWithStockCheckHelper<SmallBean>(fragment, fragmentViewModel, activityViewModel) {

    /**
     * Reported to the base class as category; bizType below doubles as apiPath, which
     * onSubmitError also passes to endCheck.
     */
    private val checkType = 2
    private val bizType = "small"

    override val apiPath get() = bizType

    override val bottomContainer: FrameLayout
        get() = binding.activityLayout

    override val statusPanel: LinearLayout
        get() = binding.flowLayout

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val category: Int
        get() = checkType

    override val scanButton: ImageView
        get() = binding.cleanBtn

    override val filterButton: ImageView
        get() = binding.backBtn

    override val searchView: SearchView
        get() = binding.searchView

    /**
     * Returns false unconditionally; whether a status counts as active is decided by
     * isSmallStockCheckStarted in isActiveStatus.
     */
    override fun isStatusActive() = false

    override fun isActiveStatus(status: StockCheckStatusData): Boolean = status.isSmallStockCheckStarted

    /** 是否拥有"修改盘点数量"权限 */
    var hasPermission = false

    /** 是否处于编辑后提交的回调中（用于区分扫码回调） */
    private var isSaving = false

    /** 头部提示 Text */
    private val headerView: TextView by lazy {
        // Built on first access because it needs context; refreshList and handlePaging are the
        // places that touch it.
        TextView(context).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the tip spans the list width.
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(10), DensityUtils.dpToPx(12), DensityUtils.dpToPx(10))
            setTextColor(ColorUtils2.colorOf(R.color.main_text_color))
            textSize = 14f
            setBackgroundColor(ColorUtils2.colorOf(R.color.estimated_color))
        }
    }

    override fun isProductKeyword(type: String): Boolean = type == "4"

    override fun updateInputText() {
        super.updateInputText()
        // After the base update, the dropdown's selected value goes out as searchKey and the typed
        // text as keyWords.
        requestParams["searchKey"] = selectedValue
        requestParams["keyWords"] = inputText
    }

    override fun setDrawerFilters(result: StockCheckFilterData) {
        fillDropDownItems(result.stockCheckSearchType2)
        // Drawer entries are built only on the first call; later calls only refill the dropdown.
        // funType 1 and 2 are the keys resetState uses to copy selections into cateId and brands.
        if (drawerItems.isNullOrEmpty()) {
            drawerItems.add(StockCheckDrawerProductClassifyItemBean().apply {
                title = "商品分类"
                hint = "请选择"
                isMul = true
                funType = 1
                itemStyle = 1
                // A null cateId or brands list leaves that drawer entry with no options.
                result.cateId?.let { list.addAll(it) }
            })
            drawerItems.add(StockCheckDrawerItemBean().apply {
                title = "品牌"
                hint = "请选择"
                isMul = true
                funType = 2
                itemStyle = 1
                result.brands?.let { list.addAll(it) }
            })
        }
    }

    override fun resetState() {
        super.resetState()
        // areaId is always a one-element list, holding an empty string when no area is set.
        requestParams["areaId"] = mutableListOf(AreaBean.getArea()?.code ?: "")
        // Drawer items with a funType other than 1 or 2 add nothing to the request.
        drawerItems.forEach {
            when (it.funType) {
                1 -> requestParams["cateId"] = it.valueList
                2 -> requestParams["brands"] = it.valueList
            }
        }
    }

    override suspend fun fetchStatus(): Result<StockCheckStatusData> {
        return fragmentViewModel.getCheckStatus()
    }

    override suspend fun fetchPaging(params: JsonObject): Result<PagingBean<SmallBean>> {
        return fragmentViewModel.getSmallStockCheckList(params)
    }

    override suspend fun fetchMenu(): Result<StockCheckMenuData> {
        return fragmentViewModel.getSmallStockCheckMenu()
    }

    override fun verifyBeforeStartCheck(
            checkedMenu: StockCheckMenuItemData,
            checkedIds: List<Int>?,
            checkedChildIds: List<Int>?
    ) {
        // No extra check for small items; the check starts directly with the flag set to true.
        startCheck(true, checkedMenu, checkedIds, checkedChildIds)
    }

    override fun scanProduct(mode: Int, isCallBack: Boolean, isReset: Boolean) {
        // 小件扫码仅取 scanCount > 0 的项
        allItems.apply {
            clear()
            checkedItems.forEach {
                if (it.scanCount > 0) add(it)
            }
        }
        ScanDataManager.setSmallBeanResult(allItems)
        super.scanProduct(mode, isCallBack, isReset)
    }

    override fun submitInventoryAction(result: String, list: ScanResult?) {
        // Each scanned string is sent as a ppid with isScan true, count 1 and no pcid.
        submitCheck(result, true, 1)
    }

    /**
     * 提交小件盘点请求。
     */
    private fun submitCheck(ppid: String, isScan: Boolean, count: Int, pcid: String? = null) {
        // On success the reply is merged through onCheckSaved, and on error its message is shown.
        // onStop resets isSaving.
        fragmentViewModel.smallStockCheckScan(ppid, isScan, count, pcid, object : NoOpCallback<SmallBean>() {
            override fun onSuccess(result: SmallBean) {
                super.onSuccess(result)
                onCheckSaved(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showMessage(e.localizedMessage)
            }

            override fun onStop() {
                super.onStop()
                isSaving = false
            }
        })
    }

    /** 处理后台返回的盘点结果 [SmallBean] */
    private fun onCheckSaved(data: SmallBean) {
        // A missing checkResult or blank ppid only shows a message; the list and UI are not
        // refreshed.
        if (data.checkResult == null || data.checkResult.ppid.isEmpty()) {
            showMessage("盘点返回的checkResult为空数据")
            return
        }
        // Matched by checkResult.ppid; an unknown item is inserted at the top with scanCount reset
        // to 0.
        var item = checkedItems.find { it.ppid == data.checkResult.ppid }
        if (item == null) {
            item = data.checkResult.apply { scanCount = 0 }
            checkedItems.add(0, item)
        }
        when {
            // scanning is tested first, so a reply during a scan increments scanCount and moves
            // the item to the head of allItems even if isSaving is set.
            scanning -> {
                item.scanCount += 1
                addScannedItem(item)
            }
            isSaving -> {
                ToastHelper.showToast("修改成功")
            }
            else -> ScanSoundUtil.play(context, true)
        }

        // Counts are copied only when the reply's ppid matches its checkResult. Outside an edit,
        // the item moves to the top; for example, index 3 is removed and reinserted at 0. Edited
        // items keep their place.
        if (item.ppid == data.ppid) {
            item.checkCount = data.checkCount
            item.currentUserCheckCount = data.currentUserCheckCount
            if (!isSaving) {
                val index = checkedItems.indexOf(item)
                if (index > 0) {
                    checkedItems.removeAt(index).also { checkedItems.add(0, it) }
                }
            }
        }

        refreshList()
        refreshUi()
    }

    /**
     * 修改指定位置条目的盘点数量。
     */
    private fun editCheckCount(position: Int) {
        // Returns silently if the adapter is not a SmallAdapter or the position is out of range;
        // the permission check comes after.
        val adapter = recyclerView.adapter as? SmallAdapter ?: return
        val item = adapter.data.getOrNull(position) ?: return
        if (!hasPermission) {
            ToastHelper.showToast("您无权修改盘点数量，请联系有修改非序列号盘点数量权限的人修改")
            return
        }
        EditCountDialog.showEditDialog(activity, item, object : EditCountDialog.OnConfirmListener {
            override fun onConfirm(dialog: DialogInterface?, count: String?) {
                // An empty entry or exactly "0" is rejected with a toast, and the dialog stays
                // open.
                if (count.isNullOrEmpty() || count == "0") {
                    showToast("盘点数量不能为0")
                    return
                }
                dialog?.dismiss()
                // Set before submitting so the reply is treated as an edit; the entered count is
                // sent with isScan false.
                isSaving = true
                submitCheck(item.ppid, false, count.toInt())
            }
        })
    }

    /** 将条目置顶放入已扫列表，并同步扫码数据 */
    fun addScannedItem(data: SmallBean) {
        allItems.apply {
            // Any entry with the same ppid is removed first, so each ppid appears at most once, at
            // the head.
            removeAll { it.ppid == data.ppid }
            add(0, data)
        }
        // While scanning, the updated list is pushed to ScanDataManager and an empty map is posted
        // to ScanDispatcher; otherwise only the sound plays.
        if (scanning) {
            ScanDataManager.setSmallBeanResult(allItems)
            ScanDispatcher.postScanMap(mutableMapOf())
        } else {
            ScanSoundUtil.play(context, true)
        }
    }

    override fun refreshList() {
        var adapter = recyclerView.adapter as? SmallAdapter
        // The adapter is built once. The header is detached from any previous parent before
        // setHeaderView, since a View can have only one parent. headerWithEmptyEnable keeps the
        // tip visible above the empty view.
        if (adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = SmallAdapter(R.layout.small_stock_check_item, ArrayList()).apply {
                setEmptyView(createEmptyView())
                if (hasHeaderLayout()) removeAllHeaderView()
                (headerView.parent as? ViewGroup)?.removeView(headerView)
                setHeaderView(headerView)
                headerWithEmptyEnable = true
                setOnItemChildClickListener(::onEditClick)
            }
            recyclerView.adapter = adapter
        }
        // Every refresh replaces the adapter data with checkedItems.
        adapter.setList(checkedItems)
    }

    override fun buildCountText(): String =
            "已盘点件数：${checkedItems.sumOf { it.checkCount }} 件"

    override fun isCheckedItem(item: SmallBean): Boolean = true

    override fun onSubmitError(
            error: ApiException,
            code: Int?,
            msg: String?,
            callback: GenericResponseCallback<Any>
    ) {
        when {
            // Code 10001 with a message hides loading and asks for confirmation; confirming calls
            // endCheck with true and the original callback. Other errors use the base handling.
            code == 10001 && !msg.isNullOrEmpty() -> {
                hideLoading()
                showConfirmDialog(msg) {
                    fragmentViewModel.endCheck(apiPath, true, callback)
                }
            }
            else -> super.onSubmitError(error, code, msg, callback)
        }
    }

    override fun handlePaging(data: Result<PagingBean<SmallBean>>) {
        super.handlePaging(data)
        // Permission is true only for a successful page whose permission is true; a failed load
        // clears it. The header is shown only on success.
        hasPermission = data.getOrNull()?.permission == true
        headerView.isVisible = data.isSuccess
        updateTipText()
    }

    /** 将 status.tip 中的 lightWord 高亮，并绑定点击弹窗 */
    private fun updateTipText() {
        // A missing lightWord or tip counts as empty, and then the tip is shown as plain text.
        val lightWord = checkStatus?.lightWord ?: ""
        val tip = checkStatus?.tip ?: ""
        if (lightWord.isEmpty() || tip.isEmpty()) {
            headerView.text = tip
            return
        }
        if (tip.contains(lightWord)) {
            // limit = 2 highlights only the first match: tip "A X B X" with lightWord "X" gives "A
            // ", then clickable "X", then " B X".
            val sp = tip.split(lightWord, limit = 2)
            SpanUtils.with(headerView)
                    .append(sp[0])
                    .append(lightWord).setClickSpan(ColorUtils2.colorOf(R.color.common_theme_color), false, { showWindowContent(it) })
                    .append(sp[1]).create()
        } else {
            headerView.text = tip
        }
    }

    /** 展示"盘点中分类"说明弹窗 */
    private fun showWindowContent(view: View) {
        // Falls back to "空" when windowContent is null; the button only dismisses the dialog.
        val html = checkStatus?.windowContent ?: "空"
        DialogUtils.showHtmlMessageCancelable(context, "盘点中分类", html, "知道了", true, false) { dialog, _ ->
            DialogHelper.dismiss(dialog)
        }
    }

    /** 点击编辑按钮 */
    private fun onEditClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only clicks on smallItemButton open the edit dialog; other child clicks are ignored.
        if (view.id == R.id.smallItemButton) {
            editCheckCount(position)
        }
    }
}
