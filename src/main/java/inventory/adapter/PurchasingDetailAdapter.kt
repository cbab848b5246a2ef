/*
 * Binds one purchase line per row: its name, its scanned and unscanned counts, a two-column grid
 * of detail chips, a checked icon and an expandable list of scanned serial entries. convert drives
 * each bind. It builds the chip grid through bindDetailList, and it builds one inflated row per
 * ScanImeiResult through createSerialView or createScanTypeView. Each scan row's edit icon sends a
 * PurchasingSystemEditBean to actionListener. Its delete icon asks for confirmation, removes the
 * entry and rebinds the row. The scan rows receive the item's own scanImeiResult list, so a
 * deletion changes the bean itself.
 */
package inventory.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog5.UiUtils
import com.ch999.lib.common.provider.JiujiContextProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingSystemEditBean
import com.soldalin.inventory.bean.ScanImeiResult
import dialog.DefaultDialogHelper
import com.chad.library.adapter.base.BaseQuickAdapter

class PurchasingDetailAdapter(data: ArrayList<PurchasingDetailsBean.ListBean>) :
    BaseQuickAdapter<PurchasingDetailsBean.ListBean, BaseViewHolder>(
        app.res.LayoutIds.ITEM_PURCHASING_DETAIL,
        data
    ){
    /**
     * Receives edit requests from scan rows. The Int is the entry's index within the item's scan
     * list, not the adapter position. Nothing is sent while this is null.
     */
    var actionListener: ((PurchasingSystemEditBean,Int) -> Unit )? = null
    init {
        // Registering the scan button as a child view makes the base adapter's child-click
        // listener fire for it.
        addChildClickViewIds(res.ViewIds.scanButton)
    }

    override fun convert(holder: BaseViewHolder, item: PurchasingDetailsBean.ListBean) {
        val scannedCount: Int = item.scanImeiResult.size
        // A null number counts as zero, and a non-numeric number makes parseInt throw. Example:
        // number "5" with 2 scans shows 3 unscanned.
        val unscannedCount: Int = Integer.parseInt(item.number ?: "0") - scannedCount

        holder.setText(app.res.ViewIds.NAME_TEXT, item.name)
            .setText(app.res.ViewIds.SCANNED_COUNT, "已扫描："+scannedCount)
            .setText(app.res.ViewIds.UNSCANNED_COUNT, "未扫描："+unscannedCount)

        bindDetailList(holder, item)

        val arrowIcon = holder.getView<AppCompatImageView>(app.res.ViewIds.ARROW_ICON)
        val scanContainer = holder.getView<LinearLayoutCompat>(
            app.res.ViewIds.SCAN_CONTAINER)
        val scanResultLayout = holder.getView<LinearLayout>(app.res.ViewIds.SCAN_RESULT_LAYOUT)
        val scanResults = item.scanImeiResult
        // A row with scans always starts expanded on bind, and a row without scans hides both the
        // toggle and the list.
        if (scanResults.isNotEmpty()) {
            holder.getView<TextView>(app.res.ViewIds.NAME_TEXT).setPadding(0, 0, 0, 0)
            scanContainer.visibility = View.VISIBLE
            // A recycled holder still holds the previous item's scan rows, so they are cleared
            // before the rows are rebuilt.
            scanResultLayout.removeAllViews()

            for (i in scanResults.indices) {
                val result = scanResults[i]
                // Type 1 entries go through createSerialView, which reports edit code 2. Every
                // other type goes through createScanTypeView, which reports code 1. Both inflate
                // the same row layout.
                val view = if (result.scanImeiType == 1) {
                    // The adapter position is captured at bind time and is used later by the
                    // delete confirmation to refresh this row.
                    createSerialView(scanResultLayout, scanResults, result, i, item.skuId,holder.absoluteAdapterPosition)
                } else {
                    createScanTypeView(scanResultLayout, scanResults, result, i, item.skuId,holder.absoluteAdapterPosition)
                }
                scanResultLayout.addView(view)
            }

            scanResultLayout.visibility = View.VISIBLE
        } else {
            // The 15dp right padding is applied only when there are no scans, and the scan branch
            // resets it to zero.
            holder.getView<TextView>(app.res.ViewIds.NAME_TEXT).setPadding(0, 0, UiUtils.dpToPx(context,15f), 0)
            scanContainer.visibility = View.GONE
            scanResultLayout.visibility = View.GONE
        }

        // The arrow and the expand label always follow the list's visibility: rotated with "收起"
        // when shown, level with "展开" when hidden.
        rotateArrow(arrowIcon, scanResultLayout.visibility == View.VISIBLE)
        holder.setText(
            app.res.ViewIds.EXPAND_TEXT,
            if(scanResultLayout.visibility == View.VISIBLE) "收起" else "展开"
        )

        // The toggle changes only the views. The next bind of this row expands it again whenever
        // it has scans.
        scanContainer.setOnClickListener {
            scanResultLayout.visibility = if (scanResultLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            rotateArrow(arrowIcon, scanResultLayout.visibility == View.VISIBLE )
            holder.setText(app.res.ViewIds.EXPAND_TEXT, if (scanResultLayout.visibility == View.VISIBLE) "收起" else "展开")
        }

        updateCheckedState(item.checked, holder)
    }
    /**
     * Labels the first number as a serial and later ones as serial 2, 3 and so on, except that the
     * last one is labelled SN when needSN is set. Example: imeiNum 3, needSN true, list [a,b,c]
     * gives "序列号：a\n序列号2：b\nSN：c". Missing list entries become empty strings.
     */
    fun buildImeiText(result: ScanImeiResult): String {
        val imeiList = result.imeiList
        var info :String? = null
        for (i in 0 until result.imeiNum) {
            if (i == 0) {
                info = "序列号：" + (imeiList.getOrNull(i) ?: "")
            } else if (i == result.imeiNum - 1 && result.needSN) {
                info = "$info\nSN：" + (imeiList.getOrNull(i) ?: "")
            } else {
                info = "$info\n序列号${i+1}：${imeiList.getOrNull(i) ?: ""}"
            }
        }
        // An imeiNum of zero or less leaves info null, which yields an empty string.
        return info ?: ""
    }

    @SuppressLint("SetTextI18n")
    fun createScanTypeView(
        parent: LinearLayout,
        scanImeiList: MutableList<ScanImeiResult>,
        result: ScanImeiResult,
        i: Int,
        pochasingSkuId: String?,
        position: Int
    ): View {
        // Passing parent with attachToRoot false lets the row take the parent's layout params,
        // while the caller adds the row itself.
        val view = LayoutInflater.from(context)
            .inflate(app.res.LayoutIds.ITEM_SCAN_TYPE, parent, false)
        val imeiText = view.findViewById<TextView>(app.res.ViewIds.IMEI_TEXT)
        val editIcon = view.findViewById<AppCompatImageView>(app.res.ViewIds.EDIT_ICON)

        imeiText.text = buildImeiText(result)
        editIcon.setOnClickListener {
            // i is the entry's index within scanImeiList. The listener receives it as its position
            // argument.
            dispatchEditOne(scanImeiList, result, imeiText, pochasingSkuId,this,i,it)
        }
        bindDeleteClick(view, scanImeiList, result, position)
        return view
    }
    @SuppressLint("SetTextI18n")
    fun createSerialView(
        parent: LinearLayout,
        scanImeiList: MutableList<ScanImeiResult>,
        result: ScanImeiResult,
        i: Int,
        pochasingSkuId: String?,
        position: Int
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(app.res.LayoutIds.ITEM_SCAN_TYPE, parent, false)
        val imeiText = view.findViewById<TextView>(app.res.ViewIds.IMEI_TEXT)
        val editIcon = view.findViewById<AppCompatImageView>(app.res.ViewIds.EDIT_ICON)
        imeiText.text = buildImeiText(result)
        editIcon.setOnClickListener {
            dispatchEditTwo(scanImeiList, result, imeiText, pochasingSkuId,this,i,it)
        }
        bindDeleteClick(view, scanImeiList, result, position)
        return view
    }

    private fun dispatchEditOne(
        scanImeiList: MutableList<ScanImeiResult>,
        result: ScanImeiResult,
        imeiText: TextView,
        pochasingSkuId: String?,
        adapter: PurchasingDetailAdapter,
        position: Int,
        it: View
    ) {
        // Bundles the edit code, the shared scan list, the entry, the TextView showing its
        // numbers, a null, the entry's number count and the sku id.
        actionListener?.invoke(
            PurchasingSystemEditBean(
                1,
                scanImeiList,
                result,
                imeiText,
                null,
                result.imeiNum,
                pochasingSkuId
            ),position
        )
    }

    private fun dispatchEditTwo(
        scanImeiList: MutableList<ScanImeiResult>,
        result: ScanImeiResult,
        imeiText: TextView,
        pochasingSkuId: String?,
        adapter: PurchasingDetailAdapter,
        position: Int,
        it: View
    ) {
        // The same bundle as dispatchEditOne, differing only in edit code 2.
        actionListener?.invoke(
            PurchasingSystemEditBean(
                2,
                scanImeiList,
                result,
                imeiText,
                null,
                result.imeiNum,
                pochasingSkuId
            ),position
        )
    }

    fun bindDeleteClick(
        view: View,
        scanImeiList: MutableList<ScanImeiResult>,
        result: ScanImeiResult,
        i: Int
    ) {
        view.findViewById<AppCompatImageView>(app.res.ViewIds.DELETE_ICON).setOnClickListener {
            // Falls back to the utility library's top activity when the provider has no current
            // activity. If both are null, no dialog is shown and nothing is deleted.
            val activity = JiujiContextProvider.getCurrentActivity() ?: com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            activity?.let { it1 ->
                DefaultDialogHelper.showConfirm(
                    it1,
                    title = "是否确认删除?",
                    okListener = {
                        scanImeiList.remove(result)
                        notifyItemChanged(i)
                    },
                )
            }
        }
    }

    fun bindDetailList(
        holder: BaseViewHolder,
        bean: PurchasingDetailsBean.ListBean,
    ) {
        // Builds the chip texts in a fixed order. Example: serial "S1", empty inPrice, null
        // barCode and productType "A" give ["S1", "商品条码:-", "A"].
        val items = buildList {
            bean.serialNumber?.takeIf { it.isNotEmpty() }?.let { add(it) }
            // inPrice only decides whether the chip appears. The chip shows priceString, or an
            // empty string when that is null.
            bean.inPrice?.takeIf { it.isNotEmpty() }?.let { add(bean.priceString ?: "") }
            // The barcode chip is always present, with "-" standing in for a missing or empty
            // code.
            val barCode = bean.barCode?.takeIf { it.isNotEmpty() } ?: "-"
            add("商品条码:$barCode")
            bean.productType?.takeIf { it.isNotEmpty() }?.let { add(it) }
        }

        val recyclerView = holder.getView<RecyclerView>(app.res.ViewIds.DETAIL_LIST)
        // A fresh two-column layout manager and chip adapter are set on every bind, replacing any
        // left by a recycled holder.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = StringChipAdapter(items.toMutableList())
    }

    /** 更新选中图标和文字颜色 */
    fun updateCheckedState(checked: Boolean,holder: BaseViewHolder) {
        val tvColor = androidx.core.content.ContextCompat.getColor(context, if (checked) app.res.ColorIds.COLOR_CHECKED else app.res.ColorIds.COLOR_UNCHECKED)
        holder.setTextColor(app.res.ViewIds.NAME_TEXT, tvColor)
        val iconRes = if (checked) app.res.AppImages.ICON_CHECKED else app.res.AppImages.ICON_UNCHECKED
        holder.getView<AppCompatImageView>(app.res.ViewIds.CHECK_ICON).setImageResource(iconRes)
    }

    /** 执行剪头旋转动画 */
    fun rotateArrow(view: View, expanded: Boolean) {
        // The target rotation is absolute, so repeated calls with the same flag leave the arrow at
        // 180° when expanded and 0° when collapsed.
        view.animate()
            .rotation(if (expanded) 180f else 0f)
            .setDuration(200)
            .start()
    }

}
